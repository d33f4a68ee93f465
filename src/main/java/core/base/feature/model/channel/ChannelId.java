/*
 * Logging channels whose tag joins APP_ with the constant name, such as APP_BACKUP for BACKUP.
 */
package core.base.feature.model.channel;

import core.framework.core.logging.TimelineDao;
import com.app.core.common.datetime.UiHelpers;

public enum ChannelId implements TimelineDao {
	GENERAL,
	BACKUP,
	GOOGLE_DRIVE,
	EXPORT,
	TRACKING,
	WIDGET,
	WECHT_LOGIN;

	@Override
	public String getTag() {
		return UiHelpers.newBuilder("APP_")
				.append(name())
				.toString();
	}
}
