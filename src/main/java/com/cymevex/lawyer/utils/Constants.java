/*
 * Shared compile-time constants: placeholder SMS credentials, integer request and result codes,
 * string keys, and action names under a common prefix, all implicitly public static final.
 */
package com.cymevex.lawyer.utils;

public interface Constants {

	/**短信信息**/
	String SMS_APP_KEY="YOUR_SMS_APP_KEY";
	String SMS_APP_SERCRECT="YOUR_SMS_APP_SECRET";
	/**
	 * Codes are distinct (0xf5 = 245, 0xf4 = 244, 0xf6 = 246, 0x320 = 800), so a returned result
	 * can be matched to its request.
	 */
	int JOB_DETAIL_REQUEST = 0xf5;
	int RESULT_TAKE_JOB = 0xf4;
	int TASK_DETAIL_REQUEST = 0x320;
	String DISPUTE_ID = "dispute_id";
	/**
	 * Values are matched exactly as written, so use these constants rather than retyping the
	 * strings.
	 */
	String DELETED_ID = "deteted_id";
	String COMPANY="company_name";
	String SEX="sex";
	String NICK_NAME="nick_name";
	String REAL_NAME="real_name";
	String CITY="city";
	String PROVINCE="province";

	int RESULT_FUND_SUCCESS = 0xf6;
	
	String ACTION_NEW_JOB_STATUS = "com.cymevex.new_job_status";
	String ACTION_RESET_JOB_STATUS = "com.cymevex.reset_job_status";
	String ACTION_NEW_TASK = "com.cymevex.task.new";
	String ACTION_TAKE_NEW_JOB = "com.cymevex.take_new_job";

	String ACTION_JOB_DELETED = "com.cymevex.job.deleted";
	String ACTION_PROXY_UPDATED = "com.cymevex.proxy.updated";
	String ACTION_JOB_PROXY_UPDATED = "com.cymevex.job.proxy_uploaded";
	
	

	String TITLE = "title";
	String DISPUTE_TYPE = "dispute_type";

	String TAB_POSTION = "tab_position";
}
