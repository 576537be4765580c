#!/usr/bin/env bash
# 安装（缺少时）并启动 MariaDB，建库 tvs 及其用户 tvs/tvs，载入 db/schema.sql（重建全部表）。需要 root。
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v mariadbd >/dev/null 2>&1; then
	apt-get update
	DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
fi
mariadb-admin ping >/dev/null 2>&1 || service mariadb start
mariadb -e "CREATE DATABASE IF NOT EXISTS tvs CHARACTER SET utf8mb4;
	CREATE USER IF NOT EXISTS 'tvs'@'localhost' IDENTIFIED BY 'tvs';
	GRANT ALL ON tvs.* TO 'tvs'@'localhost';"
mariadb tvs < db/schema.sql
