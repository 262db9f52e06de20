#!/usr/bin/env bash
# Builds target/full_text_classifier.jar and runs all tests (Debian, as root): installs and starts
# MariaDB where needed, and loads the schema into a fresh test database for an account the tests use.
set -euo pipefail
cd "$(dirname "$0")"

if ! dpkg -s mariadb-server >/dev/null 2>&1; then
    apt-get update
    DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
fi
if ! mariadb-admin ping --silent >/dev/null 2>&1; then
    service mariadb start
fi

mariadb <<'SQL'
DROP DATABASE IF EXISTS full_text_annotations_test;
CREATE DATABASE full_text_annotations_test;
CREATE USER IF NOT EXISTS 'fta_test'@'localhost' IDENTIFIED BY 'fta_test';
GRANT ALL ON full_text_annotations_test.* TO 'fta_test'@'localhost';
SQL
mariadb full_text_annotations_test < sql/full_text_annotations.sql

mvn -B package
