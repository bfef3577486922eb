CREATE SCHEMA configuracion;

-- The kinds of sales document each customer takes.
CREATE TABLE configuracion.documentocliente (
    id_persona         varchar(20) REFERENCES planillas.persona,
    id_tipocomprobante integer,
    id_estado          integer NOT NULL DEFAULT 1,
    PRIMARY KEY (id_persona, id_tipocomprobante)
);

-- op 3 removes the document from the customer, any other op records it.
CREATE FUNCTION configuracion.isp_documentocliente(p_op integer, p_id_persona varchar, p_id_tipocomprobante integer,
    p_id_estado integer)
RETURNS text[] LANGUAGE plpgsql AS $$
BEGIN
    IF p_op = 3 THEN
        DELETE FROM configuracion.documentocliente WHERE id_persona = p_id_persona AND id_tipocomprobante = p_id_tipocomprobante;
        IF NOT FOUND THEN
            RAISE EXCEPTION 'El cliente % no tiene el documento %', p_id_persona, p_id_tipocomprobante;
        END IF;
    ELSE
        INSERT INTO configuracion.documentocliente VALUES (p_id_persona, p_id_tipocomprobante, p_id_estado)
        ON CONFLICT (id_persona, id_tipocomprobante) DO UPDATE SET id_estado = EXCLUDED.id_estado;
    END IF;
    RETURN ARRAY['0', p_id_persona];
END;
$$;

CREATE VIEW configuracion.v_documentocliente AS
SELECT d.id_persona, p.doc_persona, p.nombre_razon, d.id_tipocomprobante, d.id_estado
FROM configuracion.documentocliente d JOIN planillas.persona p USING (id_persona);
