CREATE SCHEMA hotel;

-- ===== Issue 9: check-in, stored as a ventas.cotizapreventa of tipo 'H' =====
CREATE FUNCTION hotel.isp_grabarcheckin(p_op integer, p_id bigint, p_id_sucursal integer, p_fecha varchar, p_id_cliente varchar,
    p_imp_total numeric, p_observaciones varchar, p_id_estado integer, p_id_usuario varchar)
RETURNS text[] LANGUAGE plpgsql AS $$
BEGIN
    RETURN ventas.fn_cabcotizapreventa('H', p_op, p_id, p_id_sucursal, p_fecha, NULL, p_id_cliente, NULL, NULL, NULL, 0, 0, 0,
        p_imp_total, p_observaciones, p_id_estado, p_id_usuario);
END;
$$;
-- ===== end of issue 9 block =====
