/*
 * Translates a throwable into an ErrorMsg carrying one of the ExceptionConst codes by testing its
 * type in a fixed order, unwrapping TvsException to its cause first. Types that are not listed
 * give null, and no branch produces EX_CODE_SYSTEM.
 */
package tvs.exception;

import java.io.FileNotFoundException;
import java.sql.SQLException;

import org.springframework.jdbc.BadSqlGrammarException;
import org.springframework.transaction.CannotCreateTransactionException;

import tvs.base.bean.ErrorMsg;
import tvs.base.constant.ExceptionConst;

public class ExceptionRegister {
	
	public static ErrorMsg getExceptionMessage(Throwable e) {
		
		if(e instanceof TvsException){
			// Recurses on the cause, so nested TvsException layers unwrap until a listed type is
			// found. For example, a TvsException around a NullPointerException yields
			// EX_CODE_NULL_POINTER (20003). A null cause matches no instanceof test and ends in
			// null.
			return getExceptionMessage(e.getCause());
		}else if (e instanceof CannotCreateTransactionException) {//数据库连接异常
			return new ErrorMsg(ExceptionConst.EX_CODE_DATABASE_CONNECT);
		}else if(e instanceof ClassNotFoundException){//类模块找不到异常
			return new ErrorMsg(ExceptionConst.EX_CODE_CLASS_NOT_FOUND);
		}else if(e instanceof OutOfMemoryError){//内存溢出异常
			return new ErrorMsg(ExceptionConst.EX_CODE_OUT_OF_MEMORY);
		}else if(e instanceof FileNotFoundException){//文件找不到异常
			return new ErrorMsg(ExceptionConst.EX_CODE_FILE_NOT_FOUND);
		}else if(e instanceof DataException){
			return new ErrorMsg(ExceptionConst.EX_CODE_DATA);
		}else if(e instanceof ArithmeticException){
			return new ErrorMsg(ExceptionConst.EX_CODE_MATH);
		}else if(e instanceof StackOverflowError){
			return new ErrorMsg(ExceptionConst.EX_CODE_FULL_STACK);
		}else if(e instanceof UnknownError){
			return new ErrorMsg(ExceptionConst.EX_CODE_UNKNOW);
		}else if(e instanceof NumberFormatException){
			return new ErrorMsg(ExceptionConst.EX_CODE_NUMBER_FORMAT);
		}else if(e instanceof ArrayIndexOutOfBoundsException){
			return new ErrorMsg(ExceptionConst.EX_CODE_ARRAY_OUT_OF_BOUNDARY);
		}else if(e instanceof NullPointerException){
			return new ErrorMsg(ExceptionConst.EX_CODE_NULL_POINTER);
		}else if(e instanceof SQLException||e instanceof BadSqlGrammarException){
			return new ErrorMsg(ExceptionConst.EX_CODE_SQL);
		
		}else if(e instanceof DatabaseException){
			
			
			return new ErrorMsg(ExceptionConst.EX_CODE_DATABASE);
			
		}else{

			return null;
			
		}
		
	}
	
}
