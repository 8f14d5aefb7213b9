/*
 * Mutable bean of thirteen String fields with no logic; Lombok generates the no-arg constructor,
 * each getter and setter, and a toString printing every field value.
 */
package dlab.core.model.db.notice;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * FileName: NoticeMapping.java
 */
@NoArgsConstructor
@Getter
@Setter
@ToString
public class NoticeMapping {
	/**
	 * Every field is null after construction and gets a value only through its setter.
	 */
	private String noticeUserId;
	private String	noticeId;
	private String 	noticeUserName;
	private String	bizGroupId;
	private String 	countryCode;
	private String 	mobileNo;
	private String 	mobileUuid;
	private String 	email;
	private String 	noticeName;
	private String 	noticeDesc;
	private String 	noticeType;
	private String 	noticeTitle;
	private String 	noticeMessage;

}
