CREATE SCHEMA creditos;

CREATE TABLE creditos.credito (
    id_credito          integer GENERATED ALWAYS AS IDENTITY PRIMARY KEY,
    id_sucursal_credito integer,
    id_sucursal         integer,
    id_persona          varchar(20),
    id_facturacion      integer,
    fec_registro        timestamp NOT NULL,
    imp_total           numeric(14,2) NOT NULL DEFAULT 0,
    dias_gracia         integer,
    genera_mora         boolean NOT NULL DEFAULT false,
    id_estado           integer NOT NULL DEFAULT 1,
    id_usuario          varchar(10)
);

-- Instalments; id_estado 1 pendiente, 2 cancelada.
CREATE TABLE creditos.cuota (
    id_cuota            integer GENERATED ALWAYS AS IDENTITY PRIMARY KEY,
    id_credito          integer NOT NULL REFERENCES creditos.credito,
    id_sucursal_credito integer,
    nro_letra           varchar(20),
    fec_vencimiento     date,
    imp_capital         numeric(14,2) NOT NULL DEFAULT 0,
    imp_interes         numeric(14,2) NOT NULL DEFAULT 0,
    imp_mora            numeric(14,2) NOT NULL DEFAULT 0,
    imp_adicional       numeric(14,2) NOT NULL DEFAULT 0,
    imp_cuota           numeric(14,2) NOT NULL,
    imp_saldo           numeric(14,2) NOT NULL,
    id_estado           integer NOT NULL DEFAULT 1,
    id_usuario          varchar(10),
    nro_cuota           integer,
    nro_unico_pago      varchar(30),
    dias_protesto       integer
);

CREATE TABLE creditos.voucher (
    id_voucher          integer GENERATED ALWAYS AS IDENTITY PRIMARY KEY,
    id_movcaja          integer,
    id_sucursal_mov     integer,
    id_credito          integer,
    id_sucursal_credito integer,
    imagen              bytea NOT NULL,
    id_usuario          varchar(10),
    fecha               timestamp NOT NULL DEFAULT now()
);

-- op 1 insert, 2 update; returns '0', id_credito, id_sucursal_credito.
CREATE FUNCTION creditos.spi_credito(p_op integer, p_id_credito integer, p_id_sucursal_credito integer, p_id_sucursal integer,
    p_id_persona varchar, p_id_facturacion integer, p_fec_registro varchar, p_imp_total numeric, p_dias_gracia integer,
    p_genera_mora boolean, p_id_estado integer, p_id_usuario varchar)
RETURNS text[] LANGUAGE plpgsql AS $$
DECLARE
    v_id  integer := p_id_credito;
    v_suc integer := coalesce(p_id_sucursal_credito, p_id_sucursal);
BEGIN
    IF p_op = 2 THEN
        UPDATE creditos.credito SET id_persona = p_id_persona, imp_total = coalesce(p_imp_total, imp_total),
            dias_gracia = p_dias_gracia, genera_mora = coalesce(p_genera_mora, false), id_estado = coalesce(p_id_estado, id_estado)
        WHERE id_credito = p_id_credito;
        IF NOT FOUND THEN
            RAISE EXCEPTION 'El crédito % no existe', p_id_credito;
        END IF;
    ELSE
        INSERT INTO creditos.credito (id_sucursal_credito, id_sucursal, id_persona, id_facturacion, fec_registro, imp_total,
            dias_gracia, genera_mora, id_estado, id_usuario)
        VALUES (v_suc, p_id_sucursal, p_id_persona, p_id_facturacion, coalesce(p_fec_registro::timestamp, now()),
            coalesce(p_imp_total, 0), p_dias_gracia, coalesce(p_genera_mora, false), coalesce(p_id_estado, 1), p_id_usuario)
        RETURNING id_credito INTO v_id;
    END IF;
    RETURN ARRAY['0', v_id::text, v_suc::text];
END;
$$;

-- A new instalment of a credit, due on p_fec_vencimiento (none given: p_dias_gracia days after p_fec_registro);
-- returns '0', id_cuota, id_credito, id_sucursal_credito, its number (0 the first).
CREATE FUNCTION creditos.spi_cuota(p_op integer, p_id_credito integer, p_id_sucursal_credito integer, p_nro_letra varchar,
    p_fec_registro varchar, p_fec_vencimiento varchar, p_dias_gracia integer, p_imp_capital numeric, p_imp_interes numeric,
    p_imp_mora numeric, p_imp_adicional numeric, p_imp_cuota numeric, p_id_estado integer, p_id_usuario varchar)
RETURNS text[] LANGUAGE plpgsql AS $$
DECLARE
    v_cuota numeric := coalesce(p_imp_cuota, coalesce(p_imp_capital, 0) + coalesce(p_imp_interes, 0) + coalesce(p_imp_adicional, 0));
    v_id    integer;
BEGIN
    IF NOT EXISTS (SELECT 1 FROM creditos.credito WHERE id_credito = p_id_credito) THEN
        RAISE EXCEPTION 'El crédito % no existe', p_id_credito;
    END IF;
    INSERT INTO creditos.cuota (id_credito, id_sucursal_credito, nro_letra, fec_vencimiento, imp_capital, imp_interes, imp_mora,
        imp_adicional, imp_cuota, imp_saldo, id_estado, id_usuario)
    VALUES (p_id_credito, p_id_sucursal_credito, p_nro_letra,
        coalesce(nullif(p_fec_vencimiento, '')::date, coalesce(p_fec_registro::date, current_date) + coalesce(p_dias_gracia, 0)),
        coalesce(p_imp_capital, v_cuota),
        coalesce(p_imp_interes, 0), coalesce(p_imp_mora, 0), coalesce(p_imp_adicional, 0), v_cuota, v_cuota,
        coalesce(p_id_estado, 1), p_id_usuario)
    RETURNING id_cuota INTO v_id;
    RETURN ARRAY['0', v_id::text, p_id_credito::text, p_id_sucursal_credito::text,
        (SELECT count(*) - 1 FROM creditos.cuota WHERE id_credito = p_id_credito)::text];
END;
$$;

CREATE FUNCTION creditos.isp_garbarimgenbaucher(p_id_movcaja integer, p_id_sucursal_mov integer, p_id_credito integer,
    p_id_sucursal_credito integer, p_imagen bytea, p_id_usuario varchar)
RETURNS text[] LANGUAGE plpgsql AS $$
DECLARE
    v_id integer;
BEGIN
    IF p_imagen IS NULL THEN
        RAISE EXCEPTION 'No se adjuntó la imagen del voucher';
    END IF;
    INSERT INTO creditos.voucher (id_movcaja, id_sucursal_mov, id_credito, id_sucursal_credito, imagen, id_usuario)
    VALUES (p_id_movcaja, p_id_sucursal_mov, p_id_credito, p_id_sucursal_credito, p_imagen, p_id_usuario)
    RETURNING id_voucher INTO v_id;
    RETURN ARRAY['0', v_id::text];
END;
$$;

-- Instalments still owed, one row each; plain joins so that a caller may lock them (FOR UPDATE SKIP LOCKED).
CREATE VIEW creditos.v_creditos_x_cobrar AS
SELECT lpad(c.id_sucursal_credito::text, 3, '0') || '-' || lpad(c.id_credito::text, 8, '0') AS documento,
       c.id_credito, c.id_sucursal_credito, c.id_facturacion, c.id_persona,
       (SELECT p.nombre_razon FROM planillas.persona p WHERE p.id_persona = c.id_persona) AS nombre_razon,
       c.fec_registro, q.id_cuota, q.nro_letra, q.fec_vencimiento, q.imp_cuota, q.imp_interes, q.imp_mora, q.imp_saldo
FROM creditos.credito c JOIN creditos.cuota q ON q.id_credito = c.id_credito
WHERE c.id_estado = 1 AND q.imp_saldo > 0;

-- Advances: credits that received anticipo movements, with what was advanced.
CREATE VIEW creditos.v_anticipos AS
SELECT c.id_credito, c.id_sucursal_credito, c.id_persona, p.nombre_razon, c.fec_registro,
       sum(m.imp_movimiento) AS imp_anticipo, count(*) AS movimientos
FROM creditos.credito c
JOIN caja.movcaja m ON m.id_credito = c.id_credito AND m.tipo = 'N' AND m.id_estado = 1
LEFT JOIN planillas.persona p ON p.id_persona = c.id_persona
GROUP BY c.id_credito, c.id_sucursal_credito, c.id_persona, p.nombre_razon, c.fec_registro;

-- Payables of purchase documents.

-- Which purchase documents (compras.tbl_compra.id__compra) a credit pays; id_estado 0 = no longer.
CREATE TABLE creditos.creditoscompra (
    id_creditoscompra   bigint GENERATED ALWAYS AS IDENTITY PRIMARY KEY,
    id_credito          integer NOT NULL REFERENCES creditos.credito,
    id_sucursal_credito integer,
    id_compra           bigint NOT NULL,
    id_sucursal         integer,
    anio                integer,
    id_mes              integer,
    imp_capital         numeric(14,2) NOT NULL DEFAULT 0,
    fec_registro        timestamp NOT NULL DEFAULT now(),
    id_estado           integer NOT NULL DEFAULT 1,
    id_usuario          varchar(10)
);

-- What a supplier's credit note took off an instalment.
CREATE TABLE creditos.descuento_nc (
    id_descuento   integer GENERATED ALWAYS AS IDENTITY PRIMARY KEY,
    id_notacredito bigint NOT NULL,
    id_sucursalnc  integer,
    id_cuota       integer NOT NULL REFERENCES creditos.cuota,
    id_credito     integer NOT NULL,
    importe        numeric(14,2) NOT NULL,
    fecha          date NOT NULL,
    glosa          varchar(300),
    id_estado      integer NOT NULL DEFAULT 1,
    id_usuario     varchar(10)
);

-- op 1 links a document to a credit, 2 moves the link p_id_creditoscompra (a canje): the replaced credit is closed
-- (id_estado 2) once no document remains on it. Returns '0', id_creditoscompra.
CREATE FUNCTION creditos.isp_creditoscompra(p_op integer, p_id_credito integer, p_id_estado integer, p_id_sucursal_credito integer,
    p_anio integer, p_id_mes integer, p_id_compra integer, p_id_sucursal integer, p_id_usuario varchar, p_fec_registro varchar,
    p_id_creditoscompra bigint, p_imp_capital numeric)
RETURNS text[] LANGUAGE plpgsql AS $$
DECLARE
    v_id bigint := p_id_creditoscompra;
    v_old integer;
BEGIN
    IF NOT EXISTS (SELECT 1 FROM compras.tbl_compra WHERE id__compra = p_id_compra AND id_estado <> 0) THEN
        RAISE EXCEPTION 'El documento de compra % no existe o está anulado', p_id_compra;
    END IF;
    IF p_op = 2 THEN
        SELECT id_credito INTO v_old FROM creditos.creditoscompra
        WHERE id_creditoscompra = p_id_creditoscompra AND id_compra = p_id_compra;
        UPDATE creditos.creditoscompra SET id_credito = p_id_credito, id_sucursal_credito = p_id_sucursal_credito,
            imp_capital = coalesce(p_imp_capital, imp_capital), id_estado = coalesce(p_id_estado, 1), id_usuario = p_id_usuario
        WHERE id_creditoscompra = p_id_creditoscompra AND id_compra = p_id_compra;
        IF NOT FOUND THEN
            RAISE EXCEPTION 'El documento % no está en el crédito %', p_id_compra, p_id_creditoscompra;
        END IF;
        UPDATE creditos.credito SET id_estado = 2 WHERE id_credito = v_old AND v_old <> p_id_credito
            AND NOT EXISTS (SELECT 1 FROM creditos.creditoscompra WHERE id_credito = v_old AND id_estado = 1);
    ELSE
        INSERT INTO creditos.creditoscompra (id_credito, id_sucursal_credito, id_compra, id_sucursal, anio, id_mes, imp_capital,
            fec_registro, id_estado, id_usuario)
        VALUES (p_id_credito, p_id_sucursal_credito, p_id_compra, p_id_sucursal, p_anio, p_id_mes, coalesce(p_imp_capital, 0),
            coalesce(nullif(p_fec_registro, '')::timestamp, now()), coalesce(p_id_estado, 1), p_id_usuario)
        RETURNING id_creditoscompra INTO v_id;
    END IF;
    RETURN ARRAY['0', v_id::text];
END;
$$;

-- An instalment of a purchase's credit, laid out as creditos.spi_cuota.
CREATE FUNCTION creditos.spi_cuotacompra(integer, integer, integer, varchar, varchar, varchar, integer, numeric, numeric,
    numeric, numeric, numeric, integer, varchar)
RETURNS text[] LANGUAGE plpgsql AS $$
BEGIN
    RETURN creditos.spi_cuota($1, $2, $3, $4, $5, $6, $7, $8, $9, $10, $11, $12, $13, $14);
END;
$$;

-- A letra of a canje: op 1 insert, 2 update p_id_cuotas; returns '0', id_cuota, id_credito, id_sucursal_credito.
CREATE FUNCTION creditos.spi_cuotacompra(p_op integer, p_id_cuotas integer, p_id_credito integer, p_id_sucursal_credito integer,
    p_nro_letra varchar, p_nro_cuota integer, p_fec_vencimiento varchar, p_imp_capital numeric, p_imp_interes numeric,
    p_imp_cuota numeric, p_imp_adicional numeric, p_imp_mora numeric, p_intervalo_dias integer, p_dias_gracia integer,
    p_imp_total numeric, p_fec_registro varchar, p_genera_mora boolean, p_id_estado integer, p_nro_unico_pago varchar,
    p_dias_protesto integer)
RETURNS text[] LANGUAGE plpgsql AS $$
DECLARE
    v_id integer := p_id_cuotas;
BEGIN
    IF NOT EXISTS (SELECT 1 FROM creditos.credito WHERE id_credito = p_id_credito) THEN
        RAISE EXCEPTION 'El crédito % no existe', p_id_credito;
    END IF;
    IF p_op = 2 THEN
        UPDATE creditos.cuota SET nro_letra = p_nro_letra, nro_cuota = p_nro_cuota, fec_vencimiento = p_fec_vencimiento::date,
            imp_capital = p_imp_capital, imp_interes = coalesce(p_imp_interes, 0), imp_cuota = p_imp_cuota,
            imp_saldo = p_imp_cuota - (imp_cuota - imp_saldo), nro_unico_pago = p_nro_unico_pago, dias_protesto = p_dias_protesto
        WHERE id_cuota = p_id_cuotas AND id_credito = p_id_credito;
        IF NOT FOUND THEN
            RAISE EXCEPTION 'La cuota % del crédito % no existe', p_id_cuotas, p_id_credito;
        END IF;
    ELSE
        INSERT INTO creditos.cuota (id_credito, id_sucursal_credito, nro_letra, nro_cuota, fec_vencimiento, imp_capital, imp_interes,
            imp_mora, imp_adicional, imp_cuota, imp_saldo, id_estado, nro_unico_pago, dias_protesto)
        VALUES (p_id_credito, p_id_sucursal_credito, p_nro_letra, p_nro_cuota,
            coalesce(nullif(p_fec_vencimiento, '')::date, current_date), coalesce(p_imp_capital, p_imp_cuota),
            coalesce(p_imp_interes, 0), coalesce(p_imp_mora, 0), coalesce(p_imp_adicional, 0), p_imp_cuota, p_imp_cuota,
            coalesce(p_id_estado, 1), p_nro_unico_pago, p_dias_protesto)
        RETURNING id_cuota INTO v_id;
    END IF;
    RETURN ARRAY['0', v_id::text, p_id_credito::text, p_id_sucursal_credito::text];
END;
$$;

-- A supplier's credit note takes p_importe off an instalment (id_estado 2 when nothing is left).
CREATE FUNCTION creditos.isp__descuento_notacredito_compra(p_op integer, p_id_notacredito integer, p_id_sucursalnc integer,
    p_id_cuotas integer, p_id_credito integer, p_id_sucursal_credito integer, p_importe numeric, p_fecha varchar,
    p_id_usuario varchar, p_id_estado integer, p_glosa varchar)
RETURNS text[] LANGUAGE plpgsql AS $$
DECLARE
    q    creditos.cuota;
    v_id integer;
BEGIN
    SELECT * INTO q FROM creditos.cuota WHERE id_cuota = p_id_cuotas AND id_credito = p_id_credito FOR UPDATE;
    IF NOT FOUND THEN
        RAISE EXCEPTION 'La cuota % del crédito % no existe', p_id_cuotas, p_id_credito;
    ELSIF p_importe > q.imp_saldo THEN
        RAISE EXCEPTION 'El importe % excede el saldo % de la cuota %', p_importe, q.imp_saldo, p_id_cuotas;
    END IF;
    INSERT INTO creditos.descuento_nc (id_notacredito, id_sucursalnc, id_cuota, id_credito, importe, fecha, glosa, id_usuario)
    VALUES (p_id_notacredito, p_id_sucursalnc, p_id_cuotas, p_id_credito, p_importe,
        coalesce(nullif(p_fecha, '')::date, current_date), p_glosa, p_id_usuario)
    RETURNING id_descuento INTO v_id;
    UPDATE creditos.cuota SET imp_saldo = imp_saldo - p_importe, id_estado = CASE WHEN imp_saldo = p_importe THEN 2 ELSE 1 END
    WHERE id_cuota = p_id_cuotas;
    RETURN ARRAY['0', v_id::text];
END;
$$;

-- A sale's credit.
-- Ties a credit to the sale that opened it.
CREATE FUNCTION creditos.spi_ventacredito(p_op integer, p_id_facturacion integer, p_id_sucursal integer,
    p_id_sucursal_credito integer, p_id_credito integer, p_id_estado integer, p_id_usuario varchar)
RETURNS text[] LANGUAGE plpgsql AS $$
BEGIN
    PERFORM ventas.fn_doc(p_id_facturacion, p_id_sucursal);
    UPDATE creditos.credito SET id_facturacion = p_id_facturacion, id_sucursal = p_id_sucursal,
        id_estado = coalesce(p_id_estado, id_estado)
    WHERE id_credito = p_id_credito;
    IF NOT FOUND THEN
        RAISE EXCEPTION 'El crédito % no existe', p_id_credito;
    END IF;
    RETURN ARRAY['0', p_id_credito::text, p_id_sucursal_credito::text];
END;
$$;

-- A credit that a direct exit note gives.
CREATE FUNCTION creditos.spi_nscredito(p_op integer, p_id_movalmacen bigint, p_id_sucursal integer, p_id_sucursal_credito integer,
    p_id_credito integer, p_id_estado integer, p_id_usuario varchar)
RETURNS text[] LANGUAGE plpgsql AS $$
BEGIN
    UPDATE almacen.movalmacen SET id_credito = p_id_credito WHERE id_movalmacen = p_id_movalmacen;
    IF NOT FOUND THEN
        RAISE EXCEPTION 'La nota % no existe', p_id_movalmacen;
    END IF;
    RETURN ARRAY['0', p_id_credito::text, p_id_sucursal_credito::text];
END;
$$;
