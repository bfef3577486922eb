CREATE SCHEMA migrate;

-- Runs one migration statement; returns '0' and the rows it touched.
CREATE FUNCTION migrate.query(p_query varchar)
RETURNS text[] LANGUAGE plpgsql AS $$
DECLARE
    v_rows bigint;
BEGIN
    EXECUTE p_query;
    GET DIAGNOSTICS v_rows = ROW_COUNT;
    RETURN ARRAY['0', v_rows::text];
END;
$$;
