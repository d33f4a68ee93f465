/*
 * A query row type identical to TimerScheme, with no added fields or behaviour.
 */
package com.jalravia.data.local.model.common.query;

import com.valnotor.app.domain.datasource.table.TimerScheme;

public class TimerSchemeRow extends TimerScheme {
}
