-- tvs 数据库（MariaDB, utf8mb4）
SET NAMES utf8mb4;

-- 科学技术奖申报推荐书
DROP TABLE IF EXISTS application;
CREATE TABLE application (
	id INT AUTO_INCREMENT PRIMARY KEY,
	aname VARCHAR(255),
	impPerson VARCHAR(255),
	completeOrg VARCHAR(255),
	completeAdress VARCHAR(255),
	completeCode VARCHAR(20),
	completePerson VARCHAR(50),
	completeTel VARCHAR(50),
	completePhone VARCHAR(50),
	completeFax VARCHAR(50),
	completeEmail VARCHAR(100),
	rec_org INT,
	economic VARCHAR(255),
	economicCat VARCHAR(255),
	science VARCHAR(255),
	scienceCat VARCHAR(255),
	expertCat VARCHAR(255),
	source VARCHAR(50),
	planID VARCHAR(255),
	proStart VARCHAR(50),
	proEnd VARCHAR(50),
	year INT,
	checkAdvice TEXT,
	isCheck INT DEFAULT 0,
	org_id INT,
	isSave INT DEFAULT 0,
	isRefer INT DEFAULT 0,
	proState INT DEFAULT 0
) DEFAULT CHARSET=utf8mb4;

-- 任务来源
DROP TABLE IF EXISTS source_con;
CREATE TABLE source_con (
	source VARCHAR(50) PRIMARY KEY,
	name VARCHAR(255)
) DEFAULT CHARSET=utf8mb4;

-- 推荐单位
DROP TABLE IF EXISTS recommend_org;
CREATE TABLE recommend_org (
	id INT AUTO_INCREMENT PRIMARY KEY,
	name VARCHAR(255),
	address VARCHAR(255),
	tel VARCHAR(50),
	email VARCHAR(100),
	postcode VARCHAR(20),
	phone VARCHAR(50),
	fax VARCHAR(50),
	linkman VARCHAR(50)
) DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS application_brief;
CREATE TABLE application_brief (
	id INT AUTO_INCREMENT PRIMARY KEY,
	app_id INT,
	proBrief TEXT,
	isSave INT DEFAULT 0
) DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS application_create;
CREATE TABLE application_create (
	id INT AUTO_INCREMENT PRIMARY KEY,
	app_id INT,
	proCreat TEXT,
	isSave INT DEFAULT 0
) DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS application_detail;
CREATE TABLE application_detail (
	id INT AUTO_INCREMENT PRIMARY KEY,
	app_id INT,
	background TEXT,
	scienceCon MEDIUMTEXT,
	extend TEXT,
	effect TEXT,
	socialeffect TEXT,
	invest DOUBLE,
	recoverDate DOUBLE,
	casculBasis TEXT,
	economicBenefit TEXT,
	filename VARCHAR(255),
	isSave INT DEFAULT 0
) DEFAULT CHARSET=utf8mb4;

-- 经济效益（万元人民币）
DROP TABLE IF EXISTS economic_benefit;
CREATE TABLE economic_benefit (
	id INT AUTO_INCREMENT PRIMARY KEY,
	app_id INT,
	year INT,
	income DOUBLE,
	profit DOUBLE,
	tax DOUBLE,
	foreignCurrency DOUBLE,
	totalSavings DOUBLE
) DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS application_award;
CREATE TABLE application_award (
	id INT AUTO_INCREMENT PRIMARY KEY,
	app_id INT,
	name VARCHAR(255),
	awardName VARCHAR(255),
	awardTime VARCHAR(50),
	awardGrade VARCHAR(50),
	depart VARCHAR(255)
) DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS application_unit;
CREATE TABLE application_unit (
	id INT AUTO_INCREMENT PRIMARY KEY,
	app_id INT,
	sort INT,
	name VARCHAR(255),
	nature VARCHAR(50),
	type VARCHAR(50),
	isSeparateLegal VARCHAR(10),
	address VARCHAR(255),
	postcode VARCHAR(20),
	proContact VARCHAR(50),
	proTel VARCHAR(50),
	proEmail VARCHAR(100),
	fax VARCHAR(50),
	tel VARCHAR(50),
	email VARCHAR(100),
	registeNum VARCHAR(50),
	organizationCode VARCHAR(50),
	zone VARCHAR(100),
	web VARCHAR(255),
	contact VARCHAR(50),
	phone VARCHAR(50),
	contribute TEXT
) DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS application_people;
CREATE TABLE application_people (
	id INT AUTO_INCREMENT PRIMARY KEY,
	app_id INT,
	sort INT,
	name VARCHAR(50),
	sex VARCHAR(10),
	nation VARCHAR(50),
	birthplace VARCHAR(100),
	birthdate VARCHAR(50),
	idNumber VARCHAR(30),
	eduLweval VARCHAR(50),
	graduateTime VARCHAR(50),
	isHomecoming VARCHAR(10),
	company VARCHAR(255),
	phone VARCHAR(50),
	email VARCHAR(100),
	tel VARCHAR(50),
	address VARCHAR(255),
	graduateSchool VARCHAR(255),
	major VARCHAR(100),
	degree VARCHAR(50),
	profession VARCHAR(100),
	techTitle VARCHAR(100),
	adminPost VARCHAR(100),
	familiarSubject VARCHAR(255),
	techAward TEXT,
	startTime VARCHAR(50),
	endTime VARCHAR(50),
	contribute TEXT
) DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS application_recommend;
CREATE TABLE application_recommend (
	id INT AUTO_INCREMENT PRIMARY KEY,
	app_id INT,
	content TEXT
) DEFAULT CHARSET=utf8mb4;

-- 主要证明目录 1～7
DROP TABLE IF EXISTS application_proof1;
CREATE TABLE application_proof1 (
	id INT AUTO_INCREMENT PRIMARY KEY,
	app_id INT,
	name VARCHAR(255),
	category VARCHAR(100),
	country VARCHAR(100),
	authorizationNum VARCHAR(100)
) DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS application_proof2;
CREATE TABLE application_proof2 (
	id INT AUTO_INCREMENT PRIMARY KEY,
	app_id INT,
	name VARCHAR(255),
	evaluationForm VARCHAR(100),
	organizationUnit VARCHAR(255),
	evaluationTime VARCHAR(50),
	evaluationLeval VARCHAR(100)
) DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS application_proof3;
CREATE TABLE application_proof3 (
	id INT AUTO_INCREMENT PRIMARY KEY,
	app_id INT,
	name VARCHAR(255),
	category VARCHAR(100),
	standardNo VARCHAR(100)
) DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS application_proof4;
CREATE TABLE application_proof4 (
	id INT AUTO_INCREMENT PRIMARY KEY,
	app_id INT,
	testOrg VARCHAR(255),
	client VARCHAR(255),
	proName VARCHAR(255),
	certificateNo VARCHAR(100)
) DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS application_proof5;
CREATE TABLE application_proof5 (
	id INT AUTO_INCREMENT PRIMARY KEY,
	app_id INT,
	docName VARCHAR(255),
	proName VARCHAR(255),
	examUnit VARCHAR(255),
	examDate VARCHAR(50),
	appUnit VARCHAR(255)
) DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS application_proof6;
CREATE TABLE application_proof6 (
	id INT AUTO_INCREMENT PRIMARY KEY,
	app_id INT,
	unit VARCHAR(255),
	contact VARCHAR(50),
	phone VARCHAR(50),
	startTime VARCHAR(50),
	endTime VARCHAR(50),
	benefit VARCHAR(50)
) DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS application_proof7;
CREATE TABLE application_proof7 (
	id INT AUTO_INCREMENT PRIMARY KEY,
	app_id INT,
	name VARCHAR(255),
	descrip TEXT
) DEFAULT CHARSET=utf8mb4;

-- 附件
DROP TABLE IF EXISTS attach_proof;
CREATE TABLE attach_proof (
	id INT AUTO_INCREMENT PRIMARY KEY,
	app_id INT,
	pro_id INT,
	pro VARCHAR(50),
	title VARCHAR(255),
	descrip TEXT,
	attname VARCHAR(255),
	savepath VARCHAR(255),
	autoname VARCHAR(255)
) DEFAULT CHARSET=utf8mb4;

-- 印章使用/借出申请
DROP TABLE IF EXISTS apply;
CREATE TABLE apply (
	id INT AUTO_INCREMENT PRIMARY KEY,
	total INT,
	use_time DATETIME,
	end_time DATE,
	dept VARCHAR(255),
	reason TEXT,
	content TEXT
) DEFAULT CHARSET=utf8mb4;

-- 制发文件
DROP TABLE IF EXISTS document;
CREATE TABLE document (
	id INT AUTO_INCREMENT PRIMARY KEY,
	types VARCHAR(50),
	author VARCHAR(50),
	addedDate DATETIME,
	file_level VARCHAR(50),
	file_name VARCHAR(255),
	file_content MEDIUMTEXT,
	number VARCHAR(50),
	category VARCHAR(255)
) DEFAULT CHARSET=utf8mb4;

-- 文件分类，路径为 upperCat + id + '.'
DROP TABLE IF EXISTS admincat;
CREATE TABLE admincat (
	id INT AUTO_INCREMENT PRIMARY KEY,
	catName VARCHAR(255),
	upperCat VARCHAR(255) DEFAULT '.'
) DEFAULT CHARSET=utf8mb4;

-- 通讯录联系人，category 为分组路径（如 .12.13.）
DROP TABLE IF EXISTS smslistinfo;
CREATE TABLE smslistinfo (
	id INT AUTO_INCREMENT PRIMARY KEY,
	name VARCHAR(50),
	tel VARCHAR(20),
	company VARCHAR(255),
	job VARCHAR(100),
	category VARCHAR(255),
	admin_id INT,
	add_time DATETIME DEFAULT CURRENT_TIMESTAMP
) DEFAULT CHARSET=utf8mb4;

-- 通讯录分组
DROP TABLE IF EXISTS smslistcat;
CREATE TABLE smslistcat (
	id INT AUTO_INCREMENT PRIMARY KEY,
	exclusive_name VARCHAR(255),
	cat_name VARCHAR(255),
	upper_id INT DEFAULT 0,
	upper_cat VARCHAR(255) DEFAULT '.',
	user_id INT,
	is_leaf INT DEFAULT 1,
	is_forbidder INT DEFAULT 0
) DEFAULT CHARSET=utf8mb4;

-- 收到的短信
DROP TABLE IF EXISTS smsreply;
CREATE TABLE smsreply (
	id INT AUTO_INCREMENT PRIMARY KEY,
	replyPhone VARCHAR(20),
	replyContent TEXT,
	replyTime DATETIME
) DEFAULT CHARSET=utf8mb4;

-- 发送的短信：smsPhone 为 "号码;号码;"，isSent 为每个号码的标志 "0;"已发 "1;"未发，或 "1" 全部未发
DROP TABLE IF EXISTS smsinfo;
CREATE TABLE smsinfo (
	id INT AUTO_INCREMENT PRIMARY KEY,
	smsPhone TEXT,
	isSent TEXT
) DEFAULT CHARSET=utf8mb4;
