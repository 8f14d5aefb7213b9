/*
 * Checks the read side of the directory services against rows the test seeds through JdbcTemplate.
 * It covers orgs, groups, group-instance links and instances read through select(null), batch apps
 * limited to the running instance, notice recipients filtered by use flag, weekday and time
 * window, and user lookup by email. Each test deletes its own T_-prefixed rows first, then filters
 * service results by those ids, so other data in the shared tables does not affect the outcome.
 */
package dlab.core.service;

import static dlab.TestRows.fields;
import static dlab.TestRows.insert;
import static dlab.TestRows.insertNamed;
import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.tuple;

import dlab.core.model.db.batch.BatchApp;
import dlab.core.model.db.notice.NoticeMapping;
import dlab.core.model.db.user.DfUser;
import dlab.core.repository.db.user.DfUserRepository;
import dlab.core.service.db.batch.BatchAppService;
import dlab.core.service.db.group.GroupInstanceService;
import dlab.core.service.db.group.GroupService;
import dlab.core.service.db.instance.InstanceService;
import dlab.core.service.db.notice.NoticeService;
import dlab.core.service.db.org.OrgService;
import dlab.core.service.db.user.DfUserService;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 디렉터리 메타데이터: 기관, 그룹, 그룹 인스턴스, 인스턴스, 배치, 알림 담당자, 사용자.
 */
@SpringBootTest
class DirectoryMetadataTest {

	/**
	 * Column names passed to insertNamed; the matching assertions expect each property listed by
	 * fields(BATCH) to hold its own name as value, so one array both seeds and checks the string
	 * columns.
	 */
	static final String[] BATCH = {"BATCH_APP_NAME", "BATCH_APP_DESC", "BATCH_JOB_TYPE", "BATCH_JOB_BEAN_TYPE", "BATCH_JOB_NAME",
			"BATCH_GROUP_ID", "JOB_START_DTIME", "JOB_CRON_SCHEDULE", "JOB_LISTENER", "JOB_PARAM", "TRIGGER_LISTENER",
			"PRE_BATCH_APP_ID", "POST_BATCH_APP_ID", "BATCH_PROPERTIES"};
	static final String[] NOTICE_USER = {"NOTICE_USER_NAME", "BIZ_GROUP_ID", "MOBILE_NO", "MOBILE_UUID", "EMAIL"};
	static final String[] NOTICE = {"NOTICE_NAME", "NOTICE_DESC", "NOTICE_TYPE", "NOTICE_TITLE", "NOTICE_MESSAGE"};

	@Autowired
	JdbcTemplate jdbc;
	@Autowired
	OrgService orgService;
	@Autowired
	GroupService groupService;
	@Autowired
	GroupInstanceService groupInstanceService;
	@Autowired
	InstanceService instanceService;
	@Autowired
	BatchAppService batchAppService;
	@Autowired
	NoticeService noticeService;
	@Autowired
	DfUserService dfUserService;
	@Autowired
	DfUserRepository dfUserRepository;

	@Test
	void orgsGroupsInstances() {
		jdbc.update("DELETE FROM DF_ORG WHERE ORG_ID = 'T_ORG1'");
		jdbc.update("DELETE FROM DF_GROUP WHERE GROUP_ID = 'T_GRP1'");
		jdbc.update("DELETE FROM DF_GROUP_INSTANCE WHERE GROUP_ID = 'T_GRP1'");
		jdbc.update("DELETE FROM DF_INSTANCE WHERE INSTANCE_ID = 'T_INS1'");
		insert(jdbc, "DF_ORG", "ORG_ID", "T_ORG1", "ORG_NAME", "기관", "ORG_DESC", "기관 설명");
		insert(jdbc, "DF_GROUP", "GROUP_ID", "T_GRP1", "GROUP_NAME", "그룹", "GROUP_DESC", "그룹 설명");
		insert(jdbc, "DF_GROUP_INSTANCE", "GROUP_ID", "T_GRP1", "INSTANCE_ID", "T_INS1");
		insert(jdbc, "DF_GROUP_INSTANCE", "GROUP_ID", "T_GRP1", "INSTANCE_ID", "T_INS2");
		insert(jdbc, "DF_INSTANCE", "INSTANCE_ID", "T_INS1", "INSTANCE_NAME", "인스턴스", "INSTANCE_DESC", "인스턴스 설명");

		// select(null) serves as an unfiltered read; the result is narrowed to the test's own org
		// before name and description are compared.
		assertThat(orgService.select(null)).filteredOn(o -> "T_ORG1".equals(o.getOrgId()))
				.extracting("orgName", "orgDesc").containsExactly(tuple("기관", "기관 설명"));
		assertThat(groupService.select(null)).filteredOn(g -> "T_GRP1".equals(g.getGroupId()))
				.extracting("groupName", "groupDesc").containsExactly(tuple("그룹", "그룹 설명"));
		// Both links for T_GRP1 come back, even though only T_INS1 has a DF_INSTANCE row.
		assertThat(groupInstanceService.select(null)).filteredOn(g -> "T_GRP1".equals(g.getGroupId()))
				.extracting("instanceId").containsExactlyInAnyOrder("T_INS1", "T_INS2");
		assertThat(instanceService.select(null)).filteredOn(i -> "T_INS1".equals(i.getInstanceId()))
				.extracting("instanceName", "instanceDesc").containsExactly(tuple("인스턴스", "인스턴스 설명"));
	}

	@Test
	void batchAppsOfThisInstanceOnly() {
		jdbc.update("DELETE FROM DF_BATCH_APP WHERE BATCH_APP_ID LIKE 'T_BAT%'");
		jdbc.update("DELETE FROM DF_BATCH_INSTANCE WHERE BATCH_APP_ID LIKE 'T_BAT%'");
		for (String id : new String[] {"T_BAT1", "T_BAT2"})
			insertNamed(jdbc, "DF_BATCH_APP", new Object[] {"BATCH_APP_ID", id, "JOB_INIT_INTERVAL_SEC", 1, "JOB_INTERVAL_SEC", 2,
					"JOB_REPEAT_COUNT", 3, "BATCH_PRIORITY", 4, "JOB_FAIL_RETRY_YN", "Y"}, BATCH);
		insert(jdbc, "DF_BATCH_INSTANCE", "BATCH_APP_ID", "T_BAT1", "INSTANCE_ID", "DLAB01");
		insert(jdbc, "DF_BATCH_INSTANCE", "BATCH_APP_ID", "T_BAT2", "INSTANCE_ID", "DLAB02");

		// T_BAT1 is linked to DLAB01 and T_BAT2 to DLAB02; only DLAB01's apps are expected, each
		// with instanceId set.
		List<BatchApp> batchApps = batchAppService.loadBatchInstance();

		assertThat(batchApps).extracting("instanceId").containsOnly("DLAB01");
		BatchApp batchApp = batchApps.stream().filter(b -> b.getBatchAppId().startsWith("T_BAT")).findFirst().get();
		assertThat(batchApp.getBatchAppId()).isEqualTo("T_BAT1");
		// The numeric and flag columns seeded as 1, 2, 3, 4 and Y are expected back as ints and a
		// string.
		assertThat(batchApp).extracting(fields(BATCH)).containsExactly((Object[]) fields(BATCH));
		assertThat(batchApp).extracting("jobInitIntervalSec", "jobIntervalSec", "jobRepeatCount", "batchPriority", "jobFailRetryYn")
				.containsExactly(1, 2, 3, 4, "Y");
	}

	@Test
	void noticeUsersInsideTodaysWindow() {
		jdbc.update("DELETE FROM DF_NOTICE WHERE NOTICE_ID = 'T_NTC1'");
		jdbc.update("DELETE FROM DF_NOTICE_USER WHERE NOTICE_USER_ID LIKE 'T_NU%'");
		jdbc.update("DELETE FROM DF_NOTICE_USER_MAPPING WHERE NOTICE_ID = 'T_NTC1'");
		insertNamed(jdbc, "DF_NOTICE", new Object[] {"NOTICE_ID", "T_NTC1"}, NOTICE);
		// Each recipient differs in one condition: T_NU1 qualifies, T_NU2 has USE_YN N, T_NU3 has
		// every weekday flag N, and T_NU4's window from 2400 to 2400 is not expected to match, so
		// only T_NU1 should come back.
		noticeUser("T_NU1", "Y", "Y", "0000", "2359");
		noticeUser("T_NU2", "N", "Y", "0000", "2359");
		noticeUser("T_NU3", "Y", "N", "0000", "2359");
		noticeUser("T_NU4", "Y", "Y", "2400", "2400");

		List<NoticeMapping> users = noticeService.selectNoticeUserList(Map.of("NOTICE_ID", "T_NTC1"));

		assertThat(users).extracting("noticeUserId", "noticeId").containsExactly(tuple("T_NU1", "T_NTC1"));
		// The single result carries the recipient's columns, the notice's own columns and the
		// country code 82.
		assertThat(users.get(0)).extracting(fields(NOTICE_USER)).containsExactly((Object[]) fields(NOTICE_USER));
		assertThat(users.get(0)).extracting(fields(NOTICE)).containsExactly((Object[]) fields(NOTICE));
		assertThat(users.get(0).getCountryCode()).isEqualTo("82");
	}

	/**
	 * Seeds a recipient and its mapping to T_NTC1, with the same flag on all seven weekday columns
	 * so the outcome does not depend on the day the test runs.
	 */
	private void noticeUser(String userId, String useYn, String dayYn, String startTime, String endTime) {
		insertNamed(jdbc, "DF_NOTICE_USER", new Object[] {"NOTICE_USER_ID", userId, "USE_YN", useYn, "COUNTRY_CODE", "82"}, NOTICE_USER);
		insert(jdbc, "DF_NOTICE_USER_MAPPING", "NOTICE_USER_ID", userId, "NOTICE_ID", "T_NTC1", "SUN_YN", dayYn, "MON_YN", dayYn,
				"TUE_YN", dayYn, "WED_YN", dayYn, "THU_YN", dayYn, "FRI_YN", dayYn, "SAT_YN", dayYn, "START_TIME", startTime, "END_TIME", endTime);
	}

	@Test
	void usersCreatedAndFoundByEmail() {
		jdbc.update("DELETE FROM DF_USER WHERE USER_ID = 'T_USR1'");
		DfUser user = new DfUser();
		user.setUserId("T_USR1");
		user.setUserName("사용자");
		user.setEmail("t_usr1@dlab.test");

		// The phone is set by a direct UPDATE after creation and is expected back from
		// selectByEmail along with the fields given to createForAuthMember.
		dfUserRepository.createForAuthMember(user);
		jdbc.update("UPDATE DF_USER SET PHONE = '010-0000-0000' WHERE USER_ID = 'T_USR1'");

		assertThat(dfUserService.selectByEmail("t_usr1@dlab.test")).extracting("userId", "userName", "email", "phone")
				.containsExactly("T_USR1", "사용자", "t_usr1@dlab.test", "010-0000-0000");
		assertThat(dfUserService.select(null)).extracting("userId").contains("T_USR1");
	}
}
