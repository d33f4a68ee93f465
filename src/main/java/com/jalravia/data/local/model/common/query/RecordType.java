/*
 * Kinds of header row; only DATE and TIMER get a display label.
 */
package com.jalravia.data.local.model.common.query;

public enum RecordType {
    DATE,
    TRACKING,
    TIMER;
}
