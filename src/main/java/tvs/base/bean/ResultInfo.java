/*
 * Shapes a JSON reply: Jackson writes success and message first, then writes each data entry as a
 * top-level field named by its key, in insertion order because the map is a LinkedHashMap.
 */
package tvs.base.bean;

import java.util.LinkedHashMap;
import java.util.Map;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * 返回结果：{"success":..,"message":..,"<key>":..}
 */
@JsonPropertyOrder({ "success", "message" })
public class ResultInfo {
	private boolean success;
	private String message;
	// Filled through getData(), e.g. getData().put("total", 5) adds a top-level "total" field;
	// putting an existing key again replaces its value.
	private Map<String, Object> data = new LinkedHashMap<String, Object>();  //其余数据，按键名输出

	public ResultInfo(boolean success) {
		this.success = success;
	}

	/**
	 * 成功结果，value 以 key 为名输出
	 */
	public ResultInfo(String key, Object value) {
		this.success = true;
		data.put(key, value);
	}

	public boolean isSuccess() {
		return success;
	}
	public void setSuccess(boolean success) {
		this.success = success;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	@JsonAnyGetter
	public Map<String, Object> getData() {
		return data;
	}
}
