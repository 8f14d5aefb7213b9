/*
 * Serializable record of when a context was created and the tracking number that identifies it,
 * either given by the caller or generated.
 */
package dlab.core.context;

import dlab.core.boot.BootStrap;
import dlab.core.util.DateUtil;
import dlab.core.util.UidGenerator;

import java.io.Serializable;

public class Context implements Serializable {

	private static final long serialVersionUID = -6791165771660609213L;
	private long createdTimeMillis;
	private String trackingNo;
	
	public Context() {
		this.createdTimeMillis = System.currentTimeMillis();
		this.trackingNo = getNewTrackingNo();
	}

	public Context(final String trackingNo) {
		this.createdTimeMillis = System.currentTimeMillis();
		// Only null gets a generated number; any other value, even an empty string, is kept as
		// given.
		if (trackingNo == null) {
			this.trackingNo = getNewTrackingNo();
		} else {
			this.trackingNo = trackingNo;
		}
	}

	private static String getNewTrackingNo() {
		// The number joins the current timestamp, this instance's id and a UID with hyphens.
		return DateUtil.getTodayYyyyMMddHHmmss() + "-" + BootStrap.getInstanceId() + "-" + UidGenerator.nextUID10();
	}

	public long getCreatedTimeMillis() {
		return createdTimeMillis;
	}


	public String getTrackingNo() {
		return trackingNo;
	}

}
