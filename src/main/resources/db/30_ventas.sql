CREATE SCHEMA ventas;

-- ===== Issue 6 (almacén): lines, annulment and listings of dispatch guides (tables almacen.guia, almacen.detguia) =====
-- A guide line: op 1 insert, 2 update (by guide and item), 3 delete. A guide of motivo 3 moves stock: its line
-- leaves a kardex exit (the Java moves the balance).
CREATE FUNCTION ventas.ips_detguiaventas(p_op integer, p_id_guia integer, p_id_sucursal integer, p_cantidad numeric,
    p_precio numeric, p_total numeric, p_dscto numeric, p_imp_igv numeric, p_porcent_igv numeric, p_porcent_dscto numeric,
    p_id_estado integer, p_item integer, p_id_producto varchar, p_id_unidadventa integer, p_id_listaprecio integer,
    p_observaciones varchar, p_lp integer, p_id_lote integer, p_peso numeric, p_descripcion_linea varchar, p_modotexto boolean,
    p_id_almacen integer, p_id_inventario integer, p_id_unimedventa integer, p_val_unimedventa numeric, p_base numeric,
    p_haltura numeric)
RETURNS text[] LANGUAGE plpgsql AS $$
DECLARE g almacen.guia; v_id bigint;
BEGIN
    SELECT * INTO g FROM almacen.guia WHERE id_guia = p_id_guia AND id_estado = 1;
    IF NOT FOUND THEN
        RAISE EXCEPTION 'La guía % no existe o está anulada', p_id_guia;
    END IF;
    IF p_op = 3 THEN
        DELETE FROM almacen.detguia WHERE id_guia = p_id_guia AND item = p_item RETURNING id_detguia INTO v_id;
    ELSIF p_op = 2 THEN
        UPDATE almacen.detguia SET cantidad = p_cantidad, precio = coalesce(p_precio, 0), total = coalesce(p_total, 0),
            dscto = coalesce(p_dscto, 0), peso = coalesce(p_peso, 0), descripcion_linea = p_descripcion_linea,
            id_estado = coalesce(p_id_estado, id_estado)
        WHERE id_guia = p_id_guia AND item = p_item RETURNING id_detguia INTO v_id;
    ELSE
        INSERT INTO almacen.detguia (id_guia, id_sucursal, item, id_producto, id_unidadventa, id_listaprecio, lp, id_lote, id_almacen,
            id_inventario, id_unimedventa, val_unimedventa, cantidad, precio, total, dscto, imp_igv, porcent_igv, porcent_dscto,
            peso, base, haltura, descripcion_linea, modotexto, observaciones, id_estado)
        VALUES (p_id_guia, p_id_sucursal, p_item, p_id_producto, p_id_unidadventa, p_id_listaprecio, p_lp, p_id_lote,
            coalesce(p_id_almacen, g.id_almacen), p_id_inventario, p_id_unimedventa, p_val_unimedventa, p_cantidad,
            coalesce(p_precio, 0), coalesce(p_total, 0), coalesce(p_dscto, 0), coalesce(p_imp_igv, 0), coalesce(p_porcent_igv, 0),
            coalesce(p_porcent_dscto, 0), coalesce(p_peso, 0), p_base, p_haltura, p_descripcion_linea, coalesce(p_modotexto, false),
            p_observaciones, coalesce(p_id_estado, 1))
        RETURNING id_detguia INTO v_id;
        IF g.id_motivo = 3 AND g.tipo = 'V' THEN
            PERFORM almacen.fn_inskardex(coalesce(p_id_almacen, g.id_almacen), p_id_producto, 'GR', g.id_guia::text, 'Guía de remisión',
                'S', p_cantidad, (SELECT costo_promedio FROM almacen.existencia
                                  WHERE id_almacen = coalesce(p_id_almacen, g.id_almacen) AND id_producto = p_id_producto));
        END IF;
    END IF;
    IF v_id IS NULL THEN
        RAISE EXCEPTION 'El ítem % no está en la guía %', p_item, p_id_guia;
    END IF;
    RETURN ARRAY['0', v_id::text];
END;
$$;

-- Annuls a guide; one of motivo 3 gives its lines back to their warehouses.
CREATE FUNCTION ventas.is_anularguiaventa(p_id_guia integer, p_id_sucursal integer, p_id_usuario varchar)
RETURNS text[] LANGUAGE plpgsql AS $$
DECLARE g almacen.guia; d almacen.detguia;
BEGIN
    UPDATE almacen.guia SET id_estado = 3 WHERE id_guia = p_id_guia AND id_estado = 1 RETURNING * INTO g;
    IF NOT FOUND THEN
        RAISE EXCEPTION 'La guía % no existe o ya está anulada', p_id_guia;
    END IF;
    UPDATE almacen.detguia SET id_estado = 3 WHERE id_guia = p_id_guia;
    IF g.id_motivo = 3 AND g.tipo = 'V' THEN
        FOR d IN SELECT * FROM almacen.detguia WHERE id_guia = p_id_guia LOOP
            PERFORM almacen.spi_actualizar_existencias(3, d.id_almacen, d.id_producto, d.id_unidadventa, d.cantidad, 0);
            PERFORM almacen.fn_inskardex(d.id_almacen, d.id_producto, 'GR', g.id_guia::text, 'Anulación', 'I', d.cantidad, null);
        END LOOP;
    END IF;
    RETURN ARRAY['0', p_id_guia::text];
END;
$$;

CREATE VIEW ventas.v_guiaremisionventa AS SELECT * FROM almacen.v_guiaremventa;

CREATE VIEW ventas.v_guiaremisiontransportista AS
SELECT g.id_guia, g.id_sucursal, g.fecha, g.id_motivo, g.id_almacen, a.descripcion AS almacen, g.id_transportista,
       t.razon_social AS transportista, t.placa, g.id_facturacion, g.observaciones, g.id_estado,
       coalesce(sum(d.cantidad), 0) AS cantidad, coalesce(sum(d.peso), 0) AS peso
FROM almacen.guia g
JOIN almacen.almacen a ON a.id_almacen = g.id_almacen
LEFT JOIN almacen.transportista t ON t.id_transportista = g.id_transportista
LEFT JOIN almacen.detguia d ON d.id_guia = g.id_guia
WHERE g.tipo = 'R'
GROUP BY g.id_guia, a.descripcion, t.razon_social, t.placa;

CREATE VIEW ventas.v_detguiaventa AS
SELECT d.id_detguia, d.id_guia, d.id_sucursal, d.item, d.id_producto, p.descripcion AS producto, d.descripcion_linea,
       d.id_unidadventa, d.id_almacen, d.cantidad, d.precio, d.dscto, d.total, d.peso, d.base, d.haltura, d.id_estado
FROM almacen.detguia d
JOIN almacen.producto p ON p.id_producto = d.id_producto;

-- Printing: header and lines of a guide.
CREATE VIEW ventas.v_impguiaremisionventa AS
SELECT g.id_guia, g.tipo, g.fecha, g.id_motivo, g.id_sucursal, a.descripcion AS almacen, ad.descripcion AS almacen_destino,
       g.id_facturacion, g.observaciones, g.id_estado, d.item, d.id_producto, d.producto, d.descripcion_linea, d.cantidad, d.precio,
       d.total, d.peso
FROM almacen.guia g
JOIN almacen.almacen a ON a.id_almacen = g.id_almacen
LEFT JOIN almacen.almacen ad ON ad.id_almacen = g.id_almacen_destino
JOIN ventas.v_detguiaventa d ON d.id_guia = g.id_guia;

-- Loading vouchers: what each active guide loads, per product.
CREATE VIEW ventas.v__vales__carga AS
SELECT g.id_guia, g.fecha, g.id_sucursal, g.id_almacen, d.id_producto, p.descripcion AS producto, sum(d.cantidad) AS cantidad,
       sum(d.peso) AS peso
FROM almacen.guia g
JOIN almacen.detguia d ON d.id_guia = g.id_guia AND d.id_estado = 1
JOIN almacen.producto p ON p.id_producto = d.id_producto
WHERE g.id_estado = 1
GROUP BY g.id_guia, d.id_producto, p.descripcion;

CREATE VIEW ventas.v_serie_guia AS
SELECT m.id_movimiento AS id_guia, m.id_sucursal, m.item, s.id_serie, s.nro_serie, s.nro_chasis, s.id_producto,
       m.id_almacen, m.id_almacen_destino, m.fecha, s.id_estado
FROM almacen.movserie m
JOIN almacen.serie s ON s.id_serie = m.id_serie
WHERE m.tipo = 'GV';
-- ===== end of issue 6 block =====
