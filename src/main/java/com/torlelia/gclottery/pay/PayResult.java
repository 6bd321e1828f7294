/*
 * Splits the semicolon-separated pay result and keeps only resultStatus and result. memo and any
 * other part is dropped.
 */
package com.torlelia.gclottery.pay;

/**
 * The pay result string, e.g. resultStatus={9000};memo={...};result={...}, taken apart.
 * resultStatus 9000 is paid, 8000 is being confirmed, 6001 is cancelled by the user.
 */
public class PayResult {
	private String resultStatus;
	private String result;

	public PayResult(String rawResult) {
		// A null input leaves both fields null.
		if (rawResult == null)
			return;
		for (String param : rawResult.split(";")) {
			// resultStatus must be tested first because "resultStatus" also starts with "result";
			// in the other order the status would land in result.
			if (param.startsWith("resultStatus"))
				resultStatus = getValue(param);
			else if (param.startsWith("result"))
				result = getValue(param);
		}
	}

	/** the text between "={" and the last "}" of key={value} */
	private String getValue(String param) {
		int start = param.indexOf("={");
		int end = param.lastIndexOf("}");
		// For example, "result={ok}" gives start 6 and end 10, so substring(8, 10) is "ok". A part
		// without "={" or a closing "}" gives "".
		return start >= 0 && end > start ? param.substring(start + 2, end) : "";
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
