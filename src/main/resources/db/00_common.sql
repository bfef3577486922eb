CREATE SCHEMA common;

-- Audit trail: one row for each write that a data class confirms.
CREATE TABLE common.auditoria (
    id_auditoria bigint GENERATED ALWAYS AS IDENTITY PRIMARY KEY,
    op           integer,
    codigo       varchar(100),
    cadena_sql   text,
    id_usuario   integer,
    fecha        timestamp NOT NULL DEFAULT now()
);

CREATE FUNCTION common.spi_auditoria(p_op integer, p_codigo varchar, p_cadena_sql varchar, p_id_usuario integer)
RETURNS text[] LANGUAGE plpgsql AS $$
DECLARE
    v_id bigint;
BEGIN
    INSERT INTO common.auditoria (op, codigo, cadena_sql, id_usuario)
    VALUES (p_op, p_codigo, p_cadena_sql, p_id_usuario)
    RETURNING id_auditoria INTO v_id;
    RETURN ARRAY['0', v_id::text];
END;
$$;
