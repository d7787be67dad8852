-- The shop's tables, their columns in the order the code reads them by index.
CREATE TABLE IF NOT EXISTS product (
  id INT AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(255),
  image VARCHAR(255),
  price DOUBLE,
  description TEXT,
  category VARCHAR(255),
  status VARCHAR(50)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS customer (
  id INT AUTO_INCREMENT PRIMARY KEY,
  user VARCHAR(100),
  pass VARCHAR(100),
  email VARCHAR(255),
  address VARCHAR(255),
  phone VARCHAR(50),
  realname VARCHAR(255),
  cmnd VARCHAR(50)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS bill (
  id INT AUTO_INCREMENT PRIMARY KEY,
  date VARCHAR(50),
  user VARCHAR(100),
  idproduct TEXT,
  payinfo VARCHAR(255),
  total DOUBLE,
  status VARCHAR(50)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS comment (
  id INT AUTO_INCREMENT PRIMARY KEY,
  idpd VARCHAR(20),
  date VARCHAR(50),
  user VARCHAR(100),
  content TEXT
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS announce (
  id INT AUTO_INCREMENT PRIMARY KEY,
  date VARCHAR(50),
  content TEXT
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS support (
  id INT AUTO_INCREMENT PRIMARY KEY,
  yahoo VARCHAR(100),
  name VARCHAR(255),
  phone VARCHAR(50)
) DEFAULT CHARSET=utf8mb4;
