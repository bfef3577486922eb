CREATE SCHEMA compras;

-- Every purchase document, one correlative (id_compra) per sucursal and month. tipo: CO compra, NC/ND nota de
-- crédito/débito del proveedor, EG egreso, RH recibo por honorarios. id_estado 1 vigente, 0 anulado.
CREATE TABLE compras.tbl_compra (
    id__compra      bigint GENERATED ALWAYS AS IDENTITY PRIMARY KEY,
    tipo            varchar(2) NOT NULL,
    id_compra       integer NOT NULL,
    id_sucursal     integer NOT NULL,
    anio            integer NOT NULL,
    id_mes          integer NOT NULL,
    id_comprobante  integer,
    serie           varchar(10),
    numero          varchar(20),
    id_proveedor    integer,
    fecha           date NOT NULL,
    fec_ingsistema  timestamp NOT NULL DEFAULT now(),
    id_moneda       integer,
    valor_venta     numeric(14,2) NOT NULL DEFAULT 0,
    imp_dscto       numeric(14,2) NOT NULL DEFAULT 0,
    imp_igv         numeric(14,2) NOT NULL DEFAULT 0,
    imp_flete       numeric(14,2) NOT NULL DEFAULT 0,
    imp_total       numeric(14,2) NOT NULL DEFAULT 0,
    afecta_stock    boolean NOT NULL DEFAULT false,
    credito         boolean NOT NULL DEFAULT false,
    glosa           varchar(300),
    id_movimientoni integer,
    id_estado       integer NOT NULL DEFAULT 1,
    id_usuario      varchar(10),
    UNIQUE (id_sucursal, anio, id_mes, id_compra) DEFERRABLE INITIALLY DEFERRED
);

-- Product lines of purchases and supplier notes.
CREATE TABLE compras.tbl_detcompra (
    id__detcompra     bigint GENERATED ALWAYS AS IDENTITY PRIMARY KEY,
    id__compra        bigint NOT NULL REFERENCES compras.tbl_compra,
    item              integer,
    id_producto       varchar(20) NOT NULL REFERENCES almacen.producto,
    descripcion_linea varchar(300),
    id_unimed         integer,
    id_almacen        integer,
    id_inventario     integer,
    cantidad          numeric(20,6) NOT NULL,
    precio            numeric(20,6) NOT NULL DEFAULT 0,
    porcent_dcsto     numeric(8,4) NOT NULL DEFAULT 0,
    imp_dscto         numeric(14,2) NOT NULL DEFAULT 0,
    porcent_igv       numeric(8,4) NOT NULL DEFAULT 0,
    imp_igv           numeric(14,2) NOT NULL DEFAULT 0,
    imp_incluido      numeric(14,2) NOT NULL DEFAULT 0,
    valor_venta       numeric(14,2) NOT NULL DEFAULT 0,
    imp_flete         numeric(14,2) NOT NULL DEFAULT 0,
    imp_total         numeric(14,2) NOT NULL DEFAULT 0,
    imp_costofinal    numeric(20,6) NOT NULL DEFAULT 0,
    peso              numeric(14,3) NOT NULL DEFAULT 0,
    lote              varchar(30),
    fecha_vencimiento date,
    observaciones     varchar(300),
    id__estado__lote  integer,
    id_estado         integer NOT NULL DEFAULT 1,
    id_usuario        varchar(10)
);

CREATE TABLE compras.concepto (id_concepto varchar(20) PRIMARY KEY, descripcion varchar(100) NOT NULL);

-- Concept lines of expenses and fee receipts.
CREATE TABLE compras.tbl_detegreso (
    id_detegreso  bigint GENERATED ALWAYS AS IDENTITY PRIMARY KEY,
    id__compra    bigint NOT NULL REFERENCES compras.tbl_compra,
    item          integer,
    id_concepto   varchar(20),
    cantidad      numeric(14,4) NOT NULL DEFAULT 1,
    precio        numeric(14,4) NOT NULL DEFAULT 0,
    porcent_dcsto numeric(8,4) NOT NULL DEFAULT 0,
    imp_dscto     numeric(14,2) NOT NULL DEFAULT 0,
    porcent_igv   numeric(8,4) NOT NULL DEFAULT 0,
    imp_igv       numeric(14,2) NOT NULL DEFAULT 0,
    valor_venta   numeric(14,2) NOT NULL DEFAULT 0,
    imp_total     numeric(14,2) NOT NULL DEFAULT 0,
    id_estado     integer NOT NULL DEFAULT 1
);

-- Purchase orders; id_estado 1 pendiente, 28 recibida, 0 anulada.
CREATE TABLE compras.ordencompra (
    id_cotizaorden bigint GENERATED ALWAYS AS IDENTITY PRIMARY KEY,
    fecha          date NOT NULL,
    id_proveedor   integer,
    imp_bruto      numeric(14,2) NOT NULL DEFAULT 0,
    imp_dscto      numeric(14,2) NOT NULL DEFAULT 0,
    imp_igv        numeric(14,2) NOT NULL DEFAULT 0,
    imp_total      numeric(14,2) NOT NULL DEFAULT 0,
    total_dolares  numeric(14,2) NOT NULL DEFAULT 0,
    observaciones  varchar(300),
    id_estado      integer NOT NULL DEFAULT 1,
    id_usuario     varchar(10)
);

CREATE TABLE compras.detordencompra (
    id_cotizaorden    bigint NOT NULL REFERENCES compras.ordencompra,
    item              integer NOT NULL,
    id_producto       varchar(20),
    id_unimed         integer,
    id_unidadpedido   integer,
    id_listaprecios   integer,
    descripcion_linea varchar(300),
    cantidad          numeric(20,6) NOT NULL,
    costo_unitario    numeric(20,6) NOT NULL DEFAULT 0,
    porcent_dcsto     numeric(8,4) NOT NULL DEFAULT 0,
    imp_igv           numeric(14,2) NOT NULL DEFAULT 0,
    valor_venta       numeric(14,2) NOT NULL DEFAULT 0,
    imp_total         numeric(14,2) NOT NULL DEFAULT 0,
    imp_dscto         numeric(14,2) NOT NULL DEFAULT 0,
    imp_bruto         numeric(14,2) NOT NULL DEFAULT 0,
    porcent_igv       numeric(8,4) NOT NULL DEFAULT 0,
    id_estado         integer NOT NULL DEFAULT 1,
    peso              numeric(14,3) NOT NULL DEFAULT 0,
    id_usuario        varchar(10),
    fecha             date,
    modo_texto        boolean NOT NULL DEFAULT false,
    observaciones     varchar(300),
    total_dolares     numeric(14,2) NOT NULL DEFAULT 0,
    PRIMARY KEY (id_cotizaorden, item)
);

-- Next correlative of a sucursal's month; returns '0', id_compra.
CREATE FUNCTION compras.gen_correl_compra(p_id_sucursal integer, p_anio integer, p_id_mes integer)
RETURNS text[] LANGUAGE plpgsql AS $$
BEGIN
    RETURN ARRAY['0', (SELECT coalesce(max(id_compra), 0) + 1 FROM compras.tbl_compra
        WHERE id_sucursal = p_id_sucursal AND anio = p_anio AND id_mes = p_id_mes)::text];
END;
$$;

-- Header of any purchase document: op 1 insert (the correlative given or the next one), 2 update.
-- Returns '0', id__compra, id_sucursal, id_mes, anio, id_compra.
CREATE FUNCTION compras.fn_documento(p_tipo varchar, p_op integer, p_id_compra integer, p_id_sucursal integer, p_anio integer,
    p_id_mes integer, p_id_comprobante integer, p_serie varchar, p_numero varchar, p_id_proveedor integer, p_fecha varchar,
    p_fec_ingsistema varchar, p_id_moneda integer, p_valor_venta numeric, p_imp_dscto numeric, p_imp_igv numeric,
    p_imp_flete numeric, p_imp_total numeric, p_afecta_stock boolean, p_credito boolean, p_glosa varchar, p_id_estado integer,
    p_id_usuario varchar)
RETURNS text[] LANGUAGE plpgsql AS $$
DECLARE
    v_fecha date := coalesce(nullif(p_fecha, '')::date, current_date);
    v_anio  integer := coalesce(nullif(p_anio, 0), extract(year FROM v_fecha)::integer);
    v_mes   integer := coalesce(nullif(p_id_mes, 0), extract(month FROM v_fecha)::integer);
    c       compras.tbl_compra;
BEGIN
    IF EXISTS (SELECT 1 FROM compras.tbl_compra WHERE tipo = p_tipo AND id_proveedor = p_id_proveedor AND id_estado <> 0
               AND id_comprobante = p_id_comprobante AND serie = p_serie AND numero = p_numero
               AND (p_op <> 2 OR (id_sucursal, anio, id_mes, id_compra) <> (p_id_sucursal, v_anio, v_mes, p_id_compra))) THEN
        RAISE EXCEPTION 'El documento %-% del proveedor % ya está registrado', p_serie, p_numero, p_id_proveedor;
    END IF;
    IF p_op = 2 THEN
        UPDATE compras.tbl_compra SET id_comprobante = p_id_comprobante, serie = p_serie, numero = p_numero,
            id_proveedor = p_id_proveedor, fecha = v_fecha, id_moneda = p_id_moneda, valor_venta = coalesce(p_valor_venta, 0),
            imp_dscto = coalesce(p_imp_dscto, 0), imp_igv = coalesce(p_imp_igv, 0), imp_flete = coalesce(p_imp_flete, 0),
            imp_total = coalesce(p_imp_total, 0), afecta_stock = coalesce(p_afecta_stock, false),
            credito = coalesce(p_credito, false), glosa = p_glosa, id_usuario = p_id_usuario
        WHERE tipo = p_tipo AND id_sucursal = p_id_sucursal AND anio = v_anio AND id_mes = v_mes AND id_compra = p_id_compra
        RETURNING * INTO c;
        IF c.id__compra IS NULL THEN
            RAISE EXCEPTION 'El documento % de la sucursal % no existe', p_id_compra, p_id_sucursal;
        END IF;
    ELSE
        INSERT INTO compras.tbl_compra (tipo, id_compra, id_sucursal, anio, id_mes, id_comprobante, serie, numero, id_proveedor,
            fecha, fec_ingsistema, id_moneda, valor_venta, imp_dscto, imp_igv, imp_flete, imp_total, afecta_stock, credito,
            glosa, id_estado, id_usuario)
        VALUES (p_tipo, coalesce(nullif(p_id_compra, 0), (compras.gen_correl_compra(p_id_sucursal, v_anio, v_mes))[2]::integer),
            p_id_sucursal, v_anio, v_mes, p_id_comprobante, p_serie, p_numero, p_id_proveedor, v_fecha,
            coalesce(nullif(p_fec_ingsistema, '')::timestamp, now()), p_id_moneda, coalesce(p_valor_venta, 0),
            coalesce(p_imp_dscto, 0), coalesce(p_imp_igv, 0), coalesce(p_imp_flete, 0), coalesce(p_imp_total, 0),
            coalesce(p_afecta_stock, false), coalesce(p_credito, false), p_glosa, coalesce(p_id_estado, 1), p_id_usuario)
        RETURNING * INTO c;
    END IF;
    RETURN ARRAY['0', c.id__compra::text, c.id_sucursal::text, c.id_mes::text, c.anio::text, c.id_compra::text];
END;
$$;

CREATE FUNCTION compras.spiu_compras(integer, integer, integer, integer, integer, integer, varchar, varchar, integer, varchar,
    varchar, integer, numeric, numeric, numeric, numeric, numeric, boolean, boolean, varchar, integer, varchar)
RETURNS text[] LANGUAGE plpgsql AS $$
BEGIN
    RETURN compras.fn_documento('CO', $1, $2, $3, $4, $5, $6, $7, $8, $9, $10, $11, $12, $13, $14, $15, $16, $17, $18, $19, $20, $21, $22);
END;
$$;

CREATE FUNCTION compras.spiu__nota__credito(integer, integer, integer, integer, integer, integer, varchar, varchar, integer,
    varchar, varchar, integer, numeric, numeric, numeric, numeric, numeric, boolean, boolean, varchar, integer, varchar)
RETURNS text[] LANGUAGE plpgsql AS $$
BEGIN
    RETURN compras.fn_documento('NC', $1, $2, $3, $4, $5, $6, $7, $8, $9, $10, $11, $12, $13, $14, $15, $16, $17, $18, $19, $20, $21, $22);
END;
$$;

CREATE FUNCTION compras.spiu__nota__debito(integer, integer, integer, integer, integer, integer, varchar, varchar, integer,
    varchar, varchar, integer, numeric, numeric, numeric, numeric, numeric, boolean, boolean, varchar, integer, varchar)
RETURNS text[] LANGUAGE plpgsql AS $$
BEGIN
    RETURN compras.fn_documento('ND', $1, $2, $3, $4, $5, $6, $7, $8, $9, $10, $11, $12, $13, $14, $15, $16, $17, $18, $19, $20, $21, $22);
END;
$$;

CREATE FUNCTION compras.spiu_egresos(integer, integer, integer, integer, integer, integer, varchar, varchar, integer, varchar,
    varchar, integer, numeric, numeric, numeric, numeric, numeric, boolean, boolean, varchar, integer, varchar)
RETURNS text[] LANGUAGE plpgsql AS $$
BEGIN
    RETURN compras.fn_documento('EG', $1, $2, $3, $4, $5, $6, $7, $8, $9, $10, $11, $12, $13, $14, $15, $16, $17, $18, $19, $20, $21, $22);
END;
$$;

CREATE FUNCTION compras.spiu_recibohonorarios(integer, integer, integer, integer, integer, integer, varchar, varchar, integer,
    varchar, varchar, integer, numeric, numeric, numeric, numeric, numeric, boolean, boolean, varchar, integer, varchar)
RETURNS text[] LANGUAGE plpgsql AS $$
BEGIN
    RETURN compras.fn_documento('RH', $1, $2, $3, $4, $5, $6, $7, $8, $9, $10, $11, $12, $13, $14, $15, $16, $17, $18, $19, $20, $21, $22);
END;
$$;

-- A product line: op 1 insert, 2 update, 3 delete (by id__detcompra). Returns '0', id__detcompra. When the document moves
-- stock, the change of the line's quantity goes to the kardex; actualizar_precios averages a purchase into the stock's cost.
CREATE FUNCTION compras.spiu_detcompras(p_actualizar_precios boolean, p_op integer, p_item integer, p_cantidad numeric,
    p_precio numeric, p_id_producto varchar, p_id_unimed integer, p_id_almacen integer, p_id_sucursal integer,
    p_id_inventario integer, p_anio integer, p_id_compra integer, p_id__compra bigint, p_imp_dscto numeric, p_id_estado integer,
    p_imp_igv numeric, p_imp_incluido numeric, p_valor_venta numeric, p_imp_flete numeric, p_imp_total numeric,
    p_imp_costofinal numeric, p_porcent_igv numeric, p_porcent_dcsto numeric, p_peso numeric, p_id_mes integer, p_lote varchar,
    p_fecha varchar, p_observaciones varchar, p_id__estado__lote integer, p_id_usuario varchar, p_cant_anterior numeric,
    p_id__detcompra bigint, p_descripcion_linea varchar)
RETURNS text[] LANGUAGE plpgsql AS $$
DECLARE
    v_id    bigint := p_id__detcompra;
    v_delta numeric := CASE WHEN coalesce(p_id_estado, 1) = 1 AND p_op <> 3 THEN p_cantidad ELSE 0 END - coalesce(p_cant_anterior, 0);
    v_costo numeric := coalesce(nullif(p_imp_costofinal, 0), p_precio, 0);
    c       compras.tbl_compra;
BEGIN
    SELECT * INTO c FROM compras.tbl_compra WHERE id__compra = p_id__compra AND id_estado <> 0;
    IF NOT FOUND THEN
        RAISE EXCEPTION 'El documento de compra % no existe o está anulado', p_id__compra;
    END IF;
    IF p_actualizar_precios AND v_delta > 0 AND c.tipo = 'CO' THEN
        INSERT INTO almacen.existencia (id_almacen, id_producto, id_unimed) VALUES (p_id_almacen, p_id_producto, p_id_unimed)
        ON CONFLICT DO NOTHING;
        UPDATE almacen.existencia SET costo_promedio = (greatest(stock, 0) * costo_promedio + v_delta * v_costo)
            / (greatest(stock, 0) + v_delta) WHERE id_almacen = p_id_almacen AND id_producto = p_id_producto;
    END IF;
    IF c.afecta_stock AND v_delta <> 0 THEN
        PERFORM almacen.fn_inskardex(p_id_almacen, p_id_producto, lpad(c.id_comprobante::text, 2, '0'), c.serie || '-' || c.numero,
            (SELECT nombre_razon FROM planillas.persona WHERE id_persona = c.id_proveedor::varchar),
            CASE WHEN (c.tipo = 'CO') = (v_delta > 0) THEN 'I' ELSE 'S' END, abs(v_delta), v_costo, c.fecha);
    END IF;
    IF p_op = 3 THEN
        DELETE FROM compras.tbl_detcompra WHERE id__detcompra = p_id__detcompra AND id__compra = p_id__compra;
    ELSIF p_op = 2 THEN
        UPDATE compras.tbl_detcompra SET item = p_item, id_producto = p_id_producto, descripcion_linea = p_descripcion_linea,
            id_unimed = p_id_unimed, id_almacen = p_id_almacen, cantidad = p_cantidad, precio = coalesce(p_precio, 0),
            porcent_dcsto = coalesce(p_porcent_dcsto, 0), imp_dscto = coalesce(p_imp_dscto, 0),
            porcent_igv = coalesce(p_porcent_igv, 0), imp_igv = coalesce(p_imp_igv, 0), imp_incluido = coalesce(p_imp_incluido, 0),
            valor_venta = coalesce(p_valor_venta, 0), imp_flete = coalesce(p_imp_flete, 0), imp_total = coalesce(p_imp_total, 0),
            imp_costofinal = coalesce(p_imp_costofinal, 0), peso = coalesce(p_peso, 0), lote = p_lote,
            fecha_vencimiento = nullif(p_fecha, '')::date, observaciones = p_observaciones, id__estado__lote = p_id__estado__lote,
            id_estado = coalesce(p_id_estado, 1), id_usuario = p_id_usuario
        WHERE id__detcompra = p_id__detcompra AND id__compra = p_id__compra;
    ELSE
        INSERT INTO compras.tbl_detcompra (id__compra, item, id_producto, descripcion_linea, id_unimed, id_almacen, id_inventario,
            cantidad, precio, porcent_dcsto, imp_dscto, porcent_igv, imp_igv, imp_incluido, valor_venta, imp_flete, imp_total,
            imp_costofinal, peso, lote, fecha_vencimiento, observaciones, id__estado__lote, id_estado, id_usuario)
        VALUES (p_id__compra, p_item, p_id_producto, p_descripcion_linea, p_id_unimed, p_id_almacen, p_id_inventario, p_cantidad,
            coalesce(p_precio, 0), coalesce(p_porcent_dcsto, 0), coalesce(p_imp_dscto, 0), coalesce(p_porcent_igv, 0),
            coalesce(p_imp_igv, 0), coalesce(p_imp_incluido, 0), coalesce(p_valor_venta, 0), coalesce(p_imp_flete, 0),
            coalesce(p_imp_total, 0), coalesce(p_imp_costofinal, 0), coalesce(p_peso, 0), p_lote, nullif(p_fecha, '')::date,
            p_observaciones, p_id__estado__lote, coalesce(p_id_estado, 1), p_id_usuario)
        RETURNING id__detcompra INTO v_id;
    END IF;
    IF NOT FOUND THEN
        RAISE EXCEPTION 'La línea % del documento % no existe', p_id__detcompra, p_id__compra;
    END IF;
    RETURN ARRAY['0', v_id::text];
END;
$$;

-- A concept line of an expense (EG) or a fee receipt (RH); p_id_compra is the document's id__compra.
CREATE FUNCTION compras.fn_detegreso(p_tipo varchar, p_op integer, p_item integer, p_id_concepto varchar, p_cantidad numeric,
    p_precio numeric, p_imp_dscto numeric, p_id_estado integer, p_imp_igv numeric, p_valor_venta numeric, p_imp_total numeric,
    p_porcent_igv numeric, p_porcent_dcsto numeric, p_id_compra bigint, p_id_detegreso bigint)
RETURNS text[] LANGUAGE plpgsql AS $$
DECLARE
    v_id bigint := p_id_detegreso;
BEGIN
    IF NOT EXISTS (SELECT 1 FROM compras.tbl_compra WHERE id__compra = p_id_compra AND tipo = p_tipo AND id_estado <> 0) THEN
        RAISE EXCEPTION 'El documento % no existe o está anulado', p_id_compra;
    END IF;
    IF p_op = 3 THEN
        DELETE FROM compras.tbl_detegreso WHERE id_detegreso = p_id_detegreso AND id__compra = p_id_compra;
    ELSIF p_op = 2 THEN
        UPDATE compras.tbl_detegreso SET item = p_item, id_concepto = p_id_concepto, cantidad = coalesce(p_cantidad, 1),
            precio = coalesce(p_precio, 0), imp_dscto = coalesce(p_imp_dscto, 0), id_estado = coalesce(p_id_estado, 1),
            imp_igv = coalesce(p_imp_igv, 0), valor_venta = coalesce(p_valor_venta, 0), imp_total = coalesce(p_imp_total, 0),
            porcent_igv = coalesce(p_porcent_igv, 0), porcent_dcsto = coalesce(p_porcent_dcsto, 0)
        WHERE id_detegreso = p_id_detegreso AND id__compra = p_id_compra;
    ELSE
        INSERT INTO compras.tbl_detegreso (id__compra, item, id_concepto, cantidad, precio, imp_dscto, id_estado, imp_igv,
            valor_venta, imp_total, porcent_igv, porcent_dcsto)
        VALUES (p_id_compra, p_item, p_id_concepto, coalesce(p_cantidad, 1), coalesce(p_precio, 0), coalesce(p_imp_dscto, 0),
            coalesce(p_id_estado, 1), coalesce(p_imp_igv, 0), coalesce(p_valor_venta, 0), coalesce(p_imp_total, 0),
            coalesce(p_porcent_igv, 0), coalesce(p_porcent_dcsto, 0))
        RETURNING id_detegreso INTO v_id;
    END IF;
    IF NOT FOUND THEN
        RAISE EXCEPTION 'La línea % del documento % no existe', p_id_detegreso, p_id_compra;
    END IF;
    RETURN ARRAY['0', v_id::text];
END;
$$;

CREATE FUNCTION compras.isp_detegresos(p_op integer, p_item integer, p_id_concepto varchar, p_cantidad numeric, p_precio numeric,
    p_id_sucursal integer, p_anio integer, p_id_compra integer, p_imp_dscto numeric, p_id_estado integer, p_imp_igv numeric,
    p_valor_venta numeric, p_imp_total numeric, p_porcent_igv numeric, p_porcent_dcsto numeric, p_id_mes integer,
    p_id_detegreso bigint, p_id__compra bigint)
RETURNS text[] LANGUAGE plpgsql AS $$
BEGIN
    RETURN compras.fn_detegreso('EG', p_op, p_item, p_id_concepto, p_cantidad, p_precio, p_imp_dscto, p_id_estado, p_imp_igv,
        p_valor_venta, p_imp_total, p_porcent_igv, p_porcent_dcsto, p_id_compra, p_id_detegreso);
END;
$$;

CREATE FUNCTION compras.isp_deterbohonorarios(p_op integer, p_item integer, p_id_concepto varchar, p_cantidad numeric,
    p_precio numeric, p_id_sucursal integer, p_anio integer, p_id_compra integer, p_imp_dscto numeric, p_id_estado integer,
    p_imp_igv numeric, p_valor_venta numeric, p_imp_total numeric, p_porcent_igv numeric, p_porcent_dcsto numeric,
    p_id_mes integer, p_id_detegreso bigint, p_id__compra bigint)
RETURNS text[] LANGUAGE plpgsql AS $$
BEGIN
    RETURN compras.fn_detegreso('RH', p_op, p_item, p_id_concepto, p_cantidad, p_precio, p_imp_dscto, p_id_estado, p_imp_igv,
        p_valor_venta, p_imp_total, p_porcent_igv, p_porcent_dcsto, p_id_compra, p_id_detegreso);
END;
$$;

-- Relates a warehouse entry (nota de ingreso) to the document schema.tabla keyed by id__compra; 0 removes the relation.
CREATE FUNCTION compras.isp_actualizamo_valmacen(p_id_sucursal integer, p_id_mes integer, p_anio integer, p_id__compra bigint,
    p_tabla varchar, p_schema varchar, p_id_movimientoni integer)
RETURNS text[] LANGUAGE plpgsql AS $$
DECLARE
    n integer;
BEGIN
    EXECUTE format('UPDATE %I.%I SET id_movimientoni = $1 WHERE id__compra = $2', p_schema, p_tabla)
        USING nullif(p_id_movimientoni, 0), p_id__compra;
    GET DIAGNOSTICS n = ROW_COUNT;
    IF n = 0 THEN
        RAISE EXCEPTION 'El documento % no existe', p_id__compra;
    END IF;
    RETURN ARRAY['0', p_id__compra::text];
END;
$$;

-- Sets the correlative of a document (renumbering a month in order); the month's uniqueness is checked at commit.
CREATE FUNCTION compras.fn_actualizar_correlativo_compra(p_id__compra bigint, p_id_sucursal integer, p_id_compra integer)
RETURNS text[] LANGUAGE plpgsql AS $$
BEGIN
    UPDATE compras.tbl_compra SET id_compra = p_id_compra WHERE id__compra = p_id__compra AND id_sucursal = p_id_sucursal;
    IF NOT FOUND THEN
        RAISE EXCEPTION 'El documento % de la sucursal % no existe', p_id__compra, p_id_sucursal;
    END IF;
    RETURN ARRAY['0', p_id__compra::text];
END;
$$;

-- Annuls a purchase document (compra, nota, egreso or recibo): its lines, the stock they moved, the credits it opened and
-- the serials it brought in (still in stock) go with it; refused when it is annulled already, its credit has payments or
-- its goods are no longer in stock.
CREATE FUNCTION compras.isp_anular_documento_compra(p_id__compra bigint, p_id_sucursal integer, p_anio integer, p_id_mes integer,
    p_id_usuario varchar)
RETURNS text[] LANGUAGE plpgsql AS $$
DECLARE
    c compras.tbl_compra;
    ln compras.tbl_detcompra;
BEGIN
    SELECT * INTO c FROM compras.tbl_compra WHERE id__compra = p_id__compra AND id_sucursal = p_id_sucursal FOR UPDATE;
    IF NOT FOUND THEN
        RAISE EXCEPTION 'El documento % de la sucursal % no existe', p_id__compra, p_id_sucursal;
    ELSIF c.id_estado = 0 THEN
        RAISE EXCEPTION 'El documento %-% ya está anulado', c.serie, c.numero;
    ELSIF EXISTS (SELECT 1 FROM creditos.creditoscompra l JOIN creditos.cuota q ON q.id_credito = l.id_credito
                  WHERE l.id_compra = p_id__compra AND l.id_estado = 1 AND q.imp_saldo < q.imp_cuota) THEN
        RAISE EXCEPTION 'El documento %-% tiene pagos registrados', c.serie, c.numero;
    END IF;
    IF c.afecta_stock THEN
        FOR ln IN SELECT * FROM compras.tbl_detcompra WHERE id__compra = p_id__compra AND id_estado = 1 LOOP
            PERFORM almacen.spi_actualizar_existencias(CASE WHEN c.tipo = 'CO' THEN 1 ELSE 3 END, ln.id_almacen, ln.id_producto,
                ln.id_unimed, ln.cantidad, 0);
            PERFORM almacen.fn_inskardex(ln.id_almacen, ln.id_producto, lpad(c.id_comprobante::text, 2, '0'),
                c.serie || '-' || c.numero, 'Anulación', CASE WHEN c.tipo = 'CO' THEN 'S' ELSE 'I' END, ln.cantidad, ln.imp_costofinal,
                c.fecha);
        END LOOP;
    END IF;
    UPDATE compras.tbl_compra SET id_estado = 0, id_usuario = p_id_usuario WHERE id__compra = p_id__compra;
    UPDATE compras.tbl_detcompra SET id_estado = 0 WHERE id__compra = p_id__compra;
    UPDATE compras.tbl_detegreso SET id_estado = 0 WHERE id__compra = p_id__compra;
    UPDATE creditos.credito SET id_estado = 0 WHERE id_credito IN
        (SELECT id_credito FROM creditos.creditoscompra WHERE id_compra = p_id__compra AND id_estado = 1);
    UPDATE creditos.creditoscompra SET id_estado = 0 WHERE id_compra = p_id__compra;
    UPDATE almacen.serie SET id_estado = 0 WHERE id_estado = 1
        AND id_serie IN (SELECT id_serie FROM almacen.movserie WHERE tipo = '1' AND id_movimiento = p_id__compra);
    RETURN ARRAY['0', p_id__compra::text];
END;
$$;

-- Annuls a supplier credit note and gives back to the instalments what it had discounted.
CREATE FUNCTION compras.isp_anular_nota_credito(p_id__compra bigint, p_id_sucursal integer, p_anio integer, p_id_mes integer,
    p_id_usuario varchar)
RETURNS text[] LANGUAGE plpgsql AS $$
BEGIN
    IF NOT EXISTS (SELECT 1 FROM compras.tbl_compra WHERE id__compra = p_id__compra AND id_sucursal = p_id_sucursal
                   AND tipo = 'NC') THEN
        RAISE EXCEPTION 'La nota de crédito % no existe', p_id__compra;
    END IF;
    UPDATE creditos.cuota q SET imp_saldo = q.imp_saldo + d.importe, id_estado = 1
    FROM (SELECT id_cuota, sum(importe) AS importe FROM creditos.descuento_nc
          WHERE id_notacredito = p_id__compra AND id_estado = 1 GROUP BY id_cuota) d
    WHERE q.id_cuota = d.id_cuota;
    UPDATE creditos.descuento_nc SET id_estado = 0 WHERE id_notacredito = p_id__compra;
    RETURN compras.isp_anular_documento_compra(p_id__compra, p_id_sucursal, p_anio, p_id_mes, p_id_usuario);
END;
$$;

-- Purchase orders: op 1 insert, 2 update; returns '0', id_cotizaorden.
CREATE FUNCTION compras.isp_ordencompra(p_op integer, p_id_cotizaorden bigint, p_fecha varchar, p_id_proveedor integer,
    p_imp_bruto numeric, p_imp_dscto numeric, p_imp_igv numeric, p_imp_total numeric, p_total_dolares numeric,
    p_observaciones varchar, p_id_estado integer, p_id_usuario varchar)
RETURNS text[] LANGUAGE plpgsql AS $$
DECLARE
    v_id bigint := p_id_cotizaorden;
BEGIN
    IF p_op = 2 THEN
        UPDATE compras.ordencompra SET fecha = coalesce(nullif(p_fecha, '')::date, fecha), id_proveedor = p_id_proveedor,
            imp_bruto = coalesce(p_imp_bruto, 0), imp_dscto = coalesce(p_imp_dscto, 0), imp_igv = coalesce(p_imp_igv, 0),
            imp_total = coalesce(p_imp_total, 0), total_dolares = coalesce(p_total_dolares, 0), observaciones = p_observaciones,
            id_estado = coalesce(p_id_estado, id_estado), id_usuario = p_id_usuario
        WHERE id_cotizaorden = p_id_cotizaorden;
        IF NOT FOUND THEN
            RAISE EXCEPTION 'La orden de compra % no existe', p_id_cotizaorden;
        END IF;
    ELSE
        INSERT INTO compras.ordencompra (fecha, id_proveedor, imp_bruto, imp_dscto, imp_igv, imp_total, total_dolares,
            observaciones, id_estado, id_usuario)
        VALUES (coalesce(nullif(p_fecha, '')::date, current_date), p_id_proveedor, coalesce(p_imp_bruto, 0),
            coalesce(p_imp_dscto, 0), coalesce(p_imp_igv, 0), coalesce(p_imp_total, 0), coalesce(p_total_dolares, 0),
            p_observaciones, coalesce(nullif(p_id_estado, 0), 1), p_id_usuario)
        RETURNING id_cotizaorden INTO v_id;
    END IF;
    RETURN ARRAY['0', v_id::text];
END;
$$;

-- An order line: op 1 insert, 2 update, 3 delete (by order and item).
CREATE FUNCTION compras.isp_detordencotizacompra(p_op integer, p_id_cotizaorden bigint, p_item integer, p_id_producto varchar,
    p_id_unimed integer, p_id_unidadpedido integer, p_id_listaprecios integer, p_descripcion_linea varchar, p_cantidad numeric,
    p_costo_unitario numeric, p_porcent_dcsto numeric, p_imp_igv numeric, p_valor_venta numeric, p_imp_total numeric,
    p_imp_dscto numeric, p_imp_bruto numeric, p_porcent_igv numeric, p_id_estado integer, p_peso numeric, p_id_usuario varchar,
    p_fecha varchar, p_modo_texto boolean, p_observaciones varchar, p_total_dolares numeric)
RETURNS text[] LANGUAGE plpgsql AS $$
BEGIN
    IF p_op = 3 THEN
        DELETE FROM compras.detordencompra WHERE id_cotizaorden = p_id_cotizaorden AND item = p_item;
    ELSE
        INSERT INTO compras.detordencompra VALUES (p_id_cotizaorden, p_item, p_id_producto, p_id_unimed, p_id_unidadpedido,
            p_id_listaprecios, p_descripcion_linea, p_cantidad, coalesce(p_costo_unitario, 0), coalesce(p_porcent_dcsto, 0),
            coalesce(p_imp_igv, 0), coalesce(p_valor_venta, 0), coalesce(p_imp_total, 0), coalesce(p_imp_dscto, 0),
            coalesce(p_imp_bruto, 0), coalesce(p_porcent_igv, 0), coalesce(nullif(p_id_estado, 0), 1), coalesce(p_peso, 0),
            p_id_usuario, nullif(p_fecha, '')::date, coalesce(p_modo_texto, false), p_observaciones, coalesce(p_total_dolares, 0))
        ON CONFLICT (id_cotizaorden, item) DO UPDATE SET id_producto = excluded.id_producto, id_unimed = excluded.id_unimed,
            id_unidadpedido = excluded.id_unidadpedido, id_listaprecios = excluded.id_listaprecios,
            descripcion_linea = excluded.descripcion_linea, cantidad = excluded.cantidad, costo_unitario = excluded.costo_unitario,
            porcent_dcsto = excluded.porcent_dcsto, imp_igv = excluded.imp_igv, valor_venta = excluded.valor_venta,
            imp_total = excluded.imp_total, imp_dscto = excluded.imp_dscto, imp_bruto = excluded.imp_bruto,
            porcent_igv = excluded.porcent_igv, id_estado = excluded.id_estado, peso = excluded.peso,
            modo_texto = excluded.modo_texto, observaciones = excluded.observaciones, total_dolares = excluded.total_dolares
        WHERE p_op = 2;
    END IF;
    IF NOT FOUND THEN
        RAISE EXCEPTION 'No se pudo grabar el ítem % de la orden de compra %', p_item, p_id_cotizaorden;
    END IF;
    RETURN ARRAY['0', p_id_cotizaorden::text, p_item::text];
END;
$$;

CREATE FUNCTION compras.isp_estadoordencompra(p_id_cotizaorden bigint, p_id_estado integer, p_id_usuario varchar)
RETURNS text[] LANGUAGE plpgsql AS $$
BEGIN
    UPDATE compras.ordencompra SET id_estado = p_id_estado, id_usuario = p_id_usuario WHERE id_cotizaorden = p_id_cotizaorden;
    IF NOT FOUND THEN
        RAISE EXCEPTION 'La orden de compra % no existe', p_id_cotizaorden;
    END IF;
    RETURN ARRAY['0', p_id_cotizaorden::text];
END;
$$;

-- Every document with its supplier and currency; the listings below pick their kind.
CREATE VIEW compras.v_documentos AS
SELECT c.id__compra, c.tipo, c.id_compra, c.id_sucursal, c.anio, c.id_mes, c.fecha, c.id_comprobante, c.serie, c.numero,
       c.id_proveedor, p.doc_persona, p.nombre_razon, c.id_moneda, m.descripcion AS moneda, c.valor_venta, c.imp_dscto,
       c.imp_igv, c.imp_flete, c.imp_total, c.afecta_stock, c.credito, c.glosa, c.id_movimientoni, c.id_estado, c.id_usuario,
       c.fec_ingsistema
FROM compras.tbl_compra c
LEFT JOIN planillas.persona p ON p.id_persona = c.id_proveedor::varchar
LEFT JOIN common.moneda m ON m.id_moneda = c.id_moneda;

CREATE VIEW compras.v_compras AS SELECT * FROM compras.v_documentos WHERE tipo = 'CO';
CREATE VIEW compras.v__nota__credito__proveedores AS SELECT * FROM compras.v_documentos WHERE tipo = 'NC';
CREATE VIEW compras.v__nota__debito__proveedores AS SELECT * FROM compras.v_documentos WHERE tipo = 'ND';
CREATE VIEW compras.v_egresos AS SELECT * FROM compras.v_documentos WHERE tipo = 'EG';
CREATE VIEW compras.v_rbohonorarios AS SELECT * FROM compras.v_documentos WHERE tipo = 'RH';

-- Credit purchases not yet exchanged for letras (no instalment of their credit carries a letra number).
CREATE VIEW compras.v_compras_sin_canje AS
SELECT * FROM compras.v_compras d
WHERE d.credito AND d.id_estado = 1 AND NOT EXISTS (
    SELECT 1 FROM creditos.creditoscompra l JOIN creditos.cuota q ON q.id_credito = l.id_credito
    WHERE l.id_compra = d.id__compra AND l.id_estado = 1 AND coalesce(q.nro_letra, '') <> '');

CREATE VIEW compras.v_detcompras AS
SELECT d.id__detcompra, d.id__compra, c.tipo, c.id_compra, c.id_sucursal, c.anio, c.id_mes, c.fecha, c.id_proveedor, d.item,
       d.id_producto, pr.descripcion AS producto, d.descripcion_linea, d.id_unimed, d.id_almacen, a.descripcion AS almacen,
       d.cantidad, d.precio, d.porcent_dcsto, d.imp_dscto, d.porcent_igv, d.imp_igv, d.imp_incluido, d.valor_venta, d.imp_flete,
       d.imp_total, d.imp_costofinal, d.peso, d.lote, d.fecha_vencimiento, d.observaciones, d.id__estado__lote, d.id_inventario,
       d.id_estado
FROM compras.tbl_detcompra d
JOIN compras.tbl_compra c ON c.id__compra = d.id__compra
LEFT JOIN almacen.producto pr ON pr.id_producto = d.id_producto
LEFT JOIN almacen.almacen a ON a.id_almacen = d.id_almacen;

-- Lines of standing purchases that a supplier's credit note may refer to.
CREATE VIEW almacen.v_detalle_compra_apllica_nota_credito AS
SELECT l.*, c.serie, c.numero, c.id_comprobante FROM compras.v_detcompras l JOIN compras.tbl_compra c USING (id__compra)
WHERE l.tipo = 'CO' AND c.id_estado = 1 AND l.id_estado = 1;

-- A month's documents in date order: nro is the correlative each should have.
CREATE VIEW compras.v_compras_correlativos AS
SELECT row_number() OVER (PARTITION BY id_sucursal, anio, id_mes ORDER BY fecha, id__compra) AS nro, id_compra, fecha, serie,
       numero, nombre_razon, id__compra, id_sucursal, anio, id_mes, tipo, id_estado
FROM compras.v_documentos;

-- Purchase register: credit notes subtract, annulled documents count nothing.
CREATE VIEW compras.v_registro AS
SELECT d.id__compra, d.tipo, d.id_sucursal, d.anio, d.id_mes, d.id_compra, d.fecha, d.id_comprobante, d.serie, d.numero,
       d.doc_persona, d.nombre_razon, d.id_moneda, d.moneda,
       CASE WHEN d.id_estado = 0 THEN 0 WHEN d.tipo = 'NC' THEN -1 ELSE 1 END * d.valor_venta AS base_imponible,
       CASE WHEN d.id_estado = 0 THEN 0 WHEN d.tipo = 'NC' THEN -1 ELSE 1 END * d.imp_igv AS igv,
       CASE WHEN d.id_estado = 0 THEN 0 WHEN d.tipo = 'NC' THEN -1 ELSE 1 END * d.imp_total AS total, d.id_estado
FROM compras.v_documentos d;

CREATE VIEW compras.v_registrocompras AS SELECT * FROM compras.v_registro WHERE tipo IN ('CO', 'NC', 'ND');
CREATE VIEW compras.v_registroegresos AS SELECT * FROM compras.v_registro WHERE tipo IN ('EG', 'RH');

CREATE VIEW compras.v_exportar_compras_otros_sistemas AS
SELECT to_char(fecha, 'YYYYMM') AS periodo, to_char(fecha, 'DD/MM/YYYY') AS fecha_emision, lpad(id_comprobante::text, 2, '0')
       AS tipo_comprobante, serie, numero, doc_persona AS ruc, nombre_razon AS razon_social, base_imponible, igv, total,
       CASE WHEN id_moneda = 2 THEN 'USD' ELSE 'PEN' END AS moneda, id_sucursal, anio, id_mes, fecha, id_estado
FROM compras.v_registrocompras;

-- PLE 8.1 (registro de compras) and 8.3 (simplificado).
CREATE VIEW compras.v__registrocompras__ple AS
SELECT r.anio::text || lpad(r.id_mes::text, 2, '0') || '00' AS periodo, r.id_compra::text AS cuo,
       'M' || lpad(r.id_compra::text, 9, '0') AS correlativo, to_char(r.fecha, 'DD/MM/YYYY') AS fecha_emision,
       '' AS fecha_vencimiento, lpad(r.id_comprobante::text, 2, '0') AS tipo_comprobante, r.serie, '' AS anio_dua, r.numero,
       CASE WHEN length(r.doc_persona) = 11 THEN '6' ELSE '1' END AS tipo_doc, r.doc_persona AS nro_doc,
       r.nombre_razon AS razon_social, r.base_imponible, r.igv, 0::numeric AS no_gravado, r.total,
       CASE WHEN r.id_moneda = 2 THEN 'USD' ELSE 'PEN' END AS moneda, CASE WHEN r.id_estado = 0 THEN '0' ELSE '1' END AS estado,
       r.id_sucursal, r.anio, r.id_mes
FROM compras.v_registrocompras r;

CREATE VIEW compras.v__registrocompras__simplificado__ple AS
SELECT periodo, cuo, correlativo, fecha_emision, tipo_comprobante, serie, numero, tipo_doc, nro_doc, razon_social, base_imponible,
       igv, total, moneda, estado, id_sucursal, anio, id_mes
FROM compras.v__registrocompras__ple;

-- The simplified register of the month of p_fecha.
CREATE FUNCTION compras.fn__registrocompras_simplificado__ple(p_fecha varchar, p_id_empresa integer)
RETURNS SETOF compras.v__registrocompras__simplificado__ple LANGUAGE plpgsql AS $$
BEGIN
    RETURN QUERY SELECT * FROM compras.v__registrocompras__simplificado__ple
    WHERE anio = extract(year FROM p_fecha::date) AND id_mes = extract(month FROM p_fecha::date);
END;
$$;

-- Standing purchases per product and month.
CREATE VIEW compras.v_comprasxproducto AS
SELECT id_producto, producto, id_sucursal, anio, id_mes, count(DISTINCT id__compra) AS compras, sum(cantidad) AS cantidad,
       round(sum(valor_venta) / nullif(sum(cantidad), 0), 4) AS precio_promedio, min(precio) AS precio_min,
       max(precio) AS precio_max, sum(valor_venta) AS valor_venta, sum(imp_total) AS imp_total
FROM compras.v_detcompras WHERE tipo = 'CO' AND id_estado = 1
GROUP BY id_producto, producto, id_sucursal, anio, id_mes;

-- Credit notes, the instalments they discounted and the purchases those credits pay.
CREATE VIEW compras.v_relaciondoccompra_notacredito AS
SELECT n.id__compra AS id_notacredito, n.serie AS serie_nc, n.numero AS numero_nc, n.fecha AS fecha_nc, d.id_cuota, d.id_credito,
       d.importe, c.id__compra, c.serie, c.numero, c.fecha, c.id_proveedor, d.id_estado
FROM creditos.descuento_nc d
JOIN compras.tbl_compra n ON n.id__compra = d.id_notacredito
LEFT JOIN creditos.creditoscompra l ON l.id_credito = d.id_credito AND l.id_estado = 1
LEFT JOIN compras.tbl_compra c ON c.id__compra = l.id_compra;

-- Standing purchases per supplier between two dates (p_id_empresa, p_anio are the screen's; the dates rule).
CREATE FUNCTION compras.rpt_comprasporproveedor(p_id_empresa integer, p_anio integer, p_fecha_ini date, p_fecha_fin date,
    p_x varchar DEFAULT '')
RETURNS refcursor LANGUAGE plpgsql AS $$
DECLARE
    cur refcursor;
BEGIN
    OPEN cur FOR
    SELECT id_proveedor, doc_persona, nombre_razon, count(*) AS documentos, sum(base_imponible) AS valor_venta, sum(igv) AS igv,
           sum(total) AS total
    FROM compras.v_registrocompras r JOIN compras.tbl_compra c USING (id__compra)
    WHERE r.id_estado = 1 AND r.fecha BETWEEN p_fecha_ini AND p_fecha_fin
    GROUP BY id_proveedor, doc_persona, nombre_razon ORDER BY total DESC;
    RETURN cur;
END;
$$;

CREATE VIEW compras.v__det__egresos AS
SELECT e.id_detegreso, e.id__compra, c.id_compra, c.id_sucursal, c.anio, c.id_mes, e.item, e.id_concepto, k.descripcion AS concepto,
       e.cantidad, e.precio, e.imp_dscto, e.porcent_igv, e.imp_igv, e.valor_venta, e.imp_total, e.id_estado, c.tipo
FROM compras.tbl_detegreso e
JOIN compras.tbl_compra c ON c.id__compra = e.id__compra
LEFT JOIN compras.concepto k ON k.id_concepto = e.id_concepto
WHERE c.tipo = 'EG';

CREATE VIEW compras.v__det__rbohonorarios AS
SELECT e.id_detegreso, e.id__compra, c.id_compra, c.id_sucursal, c.anio, c.id_mes, e.item, e.id_concepto, k.descripcion AS concepto,
       e.cantidad, e.precio, e.imp_dscto, e.porcent_igv, e.imp_igv, e.valor_venta, e.imp_total, e.id_estado, c.tipo
FROM compras.tbl_detegreso e
JOIN compras.tbl_compra c ON c.id__compra = e.id__compra
LEFT JOIN compras.concepto k ON k.id_concepto = e.id_concepto
WHERE c.tipo = 'RH';

-- Average purchase price of each product per month of a year in a sucursal.
CREATE FUNCTION compras.fn_list_historicoprecioscomprasproductomensual(p_anio integer, p_id_sucursal integer)
RETURNS TABLE (id_producto varchar, producto varchar, ene numeric, feb numeric, mar numeric, abr numeric, may numeric,
               jun numeric, jul numeric, ago numeric, sep numeric, oct numeric, nov numeric, dic numeric)
LANGUAGE plpgsql AS $$
BEGIN
    RETURN QUERY
    SELECT d.id_producto, d.producto, d.m[1], d.m[2], d.m[3], d.m[4], d.m[5], d.m[6], d.m[7], d.m[8], d.m[9], d.m[10], d.m[11], d.m[12]
    FROM (SELECT v.id_producto, v.producto, array_agg(w.precio_promedio ORDER BY g) AS m
          FROM (SELECT DISTINCT x.id_producto, x.producto FROM compras.v_comprasxproducto x
                WHERE x.anio = p_anio AND x.id_sucursal = p_id_sucursal) v
          CROSS JOIN generate_series(1, 12) g
          LEFT JOIN compras.v_comprasxproducto w ON w.id_producto = v.id_producto AND w.anio = p_anio
               AND w.id_sucursal = p_id_sucursal AND w.id_mes = g
          GROUP BY v.id_producto, v.producto) d
    ORDER BY d.id_producto;
END;
$$;

-- The last purchase prices of each product, nro 1 the latest.
CREATE VIEW compras.v_n_precios_x_compras AS
SELECT row_number() OVER (PARTITION BY l.id_producto ORDER BY l.fecha DESC, l.id__detcompra DESC) AS nro, l.id_producto,
       l.producto, l.fecha, l.precio, l.cantidad, l.id_proveedor, p.nombre_razon, l.id__compra, l.id_sucursal
FROM compras.v_detcompras l LEFT JOIN planillas.persona p ON p.id_persona = l.id_proveedor::varchar
WHERE l.tipo = 'CO' AND l.id_estado = 1;

-- A document with its lines, for printing.
CREATE VIEW compras.v_imprimircompras AS
SELECT d.id__compra, d.tipo, d.id_compra, d.id_sucursal, d.anio, d.id_mes, d.fecha, d.id_comprobante, d.serie, d.numero,
       d.doc_persona, d.nombre_razon, d.moneda, d.valor_venta, d.imp_dscto, d.imp_igv, d.imp_flete, d.imp_total, d.glosa,
       d.id_estado, l.item, l.id_producto, l.producto, l.descripcion_linea, l.almacen, l.cantidad, l.precio,
       l.imp_total AS imp_linea
FROM compras.v_documentos d JOIN compras.v_detcompras l USING (id__compra);

CREATE VIEW compras.v_ordencompra AS
SELECT o.id_cotizaorden, o.fecha, o.id_proveedor, p.doc_persona, p.nombre_razon, o.imp_bruto, o.imp_dscto, o.imp_igv, o.imp_total,
       o.total_dolares, o.observaciones, o.id_estado, o.id_usuario
FROM compras.ordencompra o LEFT JOIN planillas.persona p ON p.id_persona = o.id_proveedor::varchar;

CREATE VIEW compras.v_searchordencompra AS
SELECT id_cotizaorden, fecha, id_proveedor, doc_persona, nombre_razon, imp_total, id_estado FROM compras.v_ordencompra
WHERE id_estado <> 0;

CREATE VIEW compras.v_detordencompra AS
SELECT d.id_cotizaorden, d.item, d.id_producto, pr.descripcion AS producto, d.descripcion_linea, d.cantidad, d.costo_unitario,
       d.porcent_dcsto, d.imp_dscto, d.imp_bruto, d.imp_igv, d.valor_venta, d.imp_total, d.total_dolares, d.id_unimed,
       d.id_unidadpedido, d.id_listaprecios, d.porcent_igv, d.peso, d.modo_texto, d.observaciones, d.id_estado, d.fecha
FROM compras.detordencompra d LEFT JOIN almacen.producto pr USING (id_producto);

CREATE VIEW compras.v_searchdetordencompra AS
SELECT o.fecha AS fecha_orden, o.id_proveedor, o.nombre_razon, d.* FROM compras.v_detordencompra d
JOIN compras.v_ordencompra o USING (id_cotizaorden) WHERE o.id_estado <> 0 AND d.id_estado <> 0;

CREATE VIEW compras.v_ordencomprarpt AS
SELECT o.*, d.item, d.id_producto, d.producto, d.descripcion_linea, d.cantidad, d.costo_unitario, d.porcent_dcsto,
       d.imp_total AS imp_linea
FROM compras.v_ordencompra o JOIN compras.v_detordencompra d USING (id_cotizaorden);

-- Suppliers' orders dated between two days.
CREATE FUNCTION compras.list_pedidos_proveedores(p_fecha_ini date, p_fecha_fin date)
RETURNS SETOF compras.v_ordencompra LANGUAGE plpgsql AS $$
BEGIN
    RETURN QUERY SELECT * FROM compras.v_ordencompra WHERE fecha BETWEEN p_fecha_ini AND p_fecha_fin ORDER BY nombre_razon, fecha;
END;
$$;

-- Serial numbers that came in with a purchase.
CREATE VIEW compras.v_serie_compra AS
SELECT m.id_movimiento AS id__compra, m.item, s.id_serie, s.nro_serie, s.nro_chasis, s.anio_fabricacion, s.anio_modelo,
       s.id_almacen, s.id_producto, p.descripcion AS producto, s.id_unidadventa, s.id_estado
FROM almacen.movserie m JOIN almacen.serie s USING (id_serie) LEFT JOIN almacen.producto p USING (id_producto)
WHERE m.tipo = '1';

-- Sales of each supplier's products (a product belongs to the supplier of its latest standing purchase) per month.
CREATE VIEW ventas.v_ventas_x_proveedor AS
SELECT n.id_proveedor, n.nombre_razon, d.id_producto, n.producto, f.id_sucursal, extract(year FROM f.fecha_venta)::integer AS anio,
       extract(month FROM f.fecha_venta)::integer AS id_mes, sum(d.cantidad) AS cantidad, sum(d.importe) AS importe
FROM ventas.facturacion f
JOIN ventas.detfacturacion d ON d.id_facturacion = f.id_facturacion AND d.id_estado <> 0
JOIN compras.v_n_precios_x_compras n ON n.id_producto = d.id_producto AND n.nro = 1
WHERE f.id_estado <> 0
GROUP BY n.id_proveedor, n.nombre_razon, d.id_producto, n.producto, f.id_sucursal, 6, 7;

-- Serial units bought, with their product's family and the purchase they came in.
CREATE VIEW compras.v_compras_por_familia_series AS
SELECT p.id_familia, f.descripcion AS familia, s.id_producto, s.producto, s.nro_serie, s.nro_chasis, s.anio_fabricacion,
       s.anio_modelo, d.id__compra, d.id_sucursal, d.anio, d.id_mes, d.fecha, d.serie, d.numero, d.nombre_razon, d.id_estado
FROM compras.v_serie_compra s
JOIN compras.v_documentos d USING (id__compra)
JOIN almacen.producto p USING (id_producto)
LEFT JOIN almacen.familia f USING (id_familia);

-- A sale's item change carried to its purchase.
-- GrabarCambioItem with actualiza_compra: the same change of line p_item goes to the standing purchase recorded of the
-- sale's own document (same comprobante, serie and número). The line keeps its discount and IGV rates: its amounts
-- follow cantidad x precio. Stock and totals are not moved (nor are they for the sale). Refused unless exactly one
-- standing purchase matches and it has the item.
CREATE FUNCTION compras.isp_cambiar_item_compras(p_op integer, p_id_facturacion integer, p_id_sucursal integer, p_item integer,
    p_id_producto varchar, p_id_unidadventa integer, p_cantidad numeric, p_precio numeric, p_id_usuario varchar)
RETURNS text[] LANGUAGE plpgsql AS $$
DECLARE
    f ventas.facturacion;
    n integer;
    v_id bigint;
    ln compras.tbl_detcompra;
    k numeric;
BEGIN
    f := ventas.fn_doc(p_id_facturacion, p_id_sucursal);
    SELECT count(*), min(id__compra) INTO n, v_id FROM compras.tbl_compra WHERE tipo = 'CO' AND id_estado <> 0
        AND id_comprobante = f.id_comprobante AND serie = f.serie_facturacion AND numero = f.numdoc_facturacion;
    IF n <> 1 THEN
        RAISE EXCEPTION 'El documento %-% no está registrado en una sola compra vigente (hay %)', f.serie_facturacion,
            f.numdoc_facturacion, n;
    END IF;
    SELECT * INTO ln FROM compras.tbl_detcompra WHERE id__compra = v_id AND item = p_item AND id_estado = 1;
    IF NOT FOUND THEN
        RAISE EXCEPTION 'El ítem % no existe en la compra %-%', p_item, f.serie_facturacion, f.numdoc_facturacion;
    END IF;
    k := coalesce(p_cantidad * p_precio / nullif(ln.cantidad * ln.precio, 0), 1);
    UPDATE compras.tbl_detcompra SET id_producto = p_id_producto, id_unimed = p_id_unidadventa, cantidad = p_cantidad,
        precio = p_precio, imp_dscto = round(imp_dscto * k, 2), valor_venta = round(valor_venta * k, 2),
        imp_igv = round(imp_igv * k, 2), imp_incluido = round(imp_incluido * k, 2), imp_total = round(imp_total * k, 2),
        id_usuario = p_id_usuario
    WHERE id__detcompra = ln.id__detcompra;
    RETURN ARRAY['0', v_id::text, p_item::text];
END;
$$;
