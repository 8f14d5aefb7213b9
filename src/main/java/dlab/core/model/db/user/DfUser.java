/*
 * Lombok @Data bean holding a user's id, name, email and phone.
 */
package dlab.core.model.db.user;

import lombok.Data;

/**
 * FileName: DfUser.java
 */
@Data
public class DfUser {
	private String userId;
	private String userName;
	private String email;
	private String phone;
}
