/*
 * Assigns integer error codes, grouped by leading digit from 1xxxx to 5xxxx, and fills a static
 * map from each code to a default message when the class initializes. Callers read a message
 * through getExceptionMsgDefault, which looks the code up in that map.
 */
package tvs.base.constant;

import java.util.HashMap;
import java.util.Map;

public class ExceptionConst {
	
	public static Integer EX_CODE_SYSTEM = 10001;
	public static Integer EX_CODE_CLASS_NOT_FOUND = 20001;
	
	public static Integer EX_CODE_FILE_NOT_FOUND = 20002;
	public static Integer EX_CODE_NULL_POINTER = 20003;
	public static Integer EX_CODE_OUT_OF_MEMORY = 20004;
	
	public static Integer EX_CODE_FULL_STACK = 20005;
	public static Integer EX_CODE_MATH = 20006;
	public static Integer EX_CODE_NUMBER_FORMAT = 20007;
	public static Integer EX_CODE_ARRAY_OUT_OF_BOUNDARY = 20008;

	public static Integer EX_CODE_DATABASE_CONNECT = 30001;
	public static Integer EX_CODE_SQL = 30002;
	public static Integer EX_CODE_DATABASE = 30003;
	
	public static Integer EX_CODE_DATA = 40001;
	
	public static Integer EX_CODE_UNKNOW = 50001;
	
	/**
	 * This map is declared before the static block so that it already exists when the block runs.
	 * It holds the code values as they were at class initialization, because the public constants
	 * are not final.
	 */
	public static Map<Integer,String> EXCEPTION_MSG_DEFAULT = new HashMap<Integer, String>();
	
	static{
		
		EXCEPTION_MSG_DEFAULT.put(EX_CODE_SYSTEM, "系统错误！");
		EXCEPTION_MSG_DEFAULT.put(EX_CODE_CLASS_NOT_FOUND, "没有找到类库！");
		EXCEPTION_MSG_DEFAULT.put(EX_CODE_FILE_NOT_FOUND, "没有找到文件！");
		EXCEPTION_MSG_DEFAULT.put(EX_CODE_OUT_OF_MEMORY, "内存溢出！");
		EXCEPTION_MSG_DEFAULT.put(EX_CODE_NULL_POINTER, "空指针异常！");
		EXCEPTION_MSG_DEFAULT.put(EX_CODE_MATH, "数学计算错误！");
		EXCEPTION_MSG_DEFAULT.put(EX_CODE_FULL_STACK, "堆栈已满！");
		EXCEPTION_MSG_DEFAULT.put(EX_CODE_NUMBER_FORMAT, "数据格式错误！");
		EXCEPTION_MSG_DEFAULT.put(EX_CODE_ARRAY_OUT_OF_BOUNDARY, "数组越界错误！");
		EXCEPTION_MSG_DEFAULT.put(EX_CODE_DATABASE_CONNECT, "数据库连接错误！");
		EXCEPTION_MSG_DEFAULT.put(EX_CODE_DATABASE, "数据库错误！");
		EXCEPTION_MSG_DEFAULT.put(EX_CODE_SQL, "SQL语句错误！");
		EXCEPTION_MSG_DEFAULT.put(EX_CODE_DATA, "数据错误！");
		EXCEPTION_MSG_DEFAULT.put(EX_CODE_UNKNOW, "未知错误！");
	}
	
	/**
	 * The int argument is boxed to Integer for the lookup, and a code with no entry, such as 0,
	 * yields null.
	 */
	public static String getExceptionMsgDefault(int exCode){
		return EXCEPTION_MSG_DEFAULT.get(exCode);
	}
}
