CREATE SCHEMA planillas;

-- ===== Issue 3 (caja, créditos): persons (customers, suppliers, staff) =====
CREATE TABLE planillas.persona (
    id_persona   varchar(20) PRIMARY KEY,
    doc_persona  varchar(20),
    nombre_razon varchar(200) NOT NULL
);
-- ===== end of issue 3 block =====
