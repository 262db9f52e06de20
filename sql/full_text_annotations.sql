-- Schema of the annotation database that MySQLDataReader, AddTenseToSentences and IAA read and write.
-- Load it into an existing database: mariadb full_text_annotations_4 < sql/full_text_annotations.sql

CREATE TABLE sentences (
    sentence_id INT NOT NULL PRIMARY KEY,
    sentence TEXT NOT NULL,
    -- Category of the section the sentence came from (0-3).
    original_category INT NOT NULL,
    from_article VARCHAR(255),
    -- Set by AddTenseToSentences.
    has_present BOOLEAN NOT NULL DEFAULT FALSE,
    has_past BOOLEAN NOT NULL DEFAULT FALSE
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE annotations (
    sentence_id INT NOT NULL,
    biologist_id INT NOT NULL,
    -- 'High' or a lower confidence.
    confidence VARCHAR(16) NOT NULL,
    -- 0 background, 1 methods, 2 results, 3 conclusion, 4 none of these.
    assigned_category INT NOT NULL,
    PRIMARY KEY (sentence_id, biologist_id)
) DEFAULT CHARSET = utf8mb4;
