/*
 * Maps each JDBC result row to a new instance of the class passed in, filling its properties
 * through their setters.
 */
package tvs.tools;

import org.springframework.jdbc.core.BeanPropertyRowMapper;

/**
 * 按列名映射到同名的bean属性（org_name、replyPhone、cat_name…）；int列为NULL时保持0
 */
public class DAORowMapper<T> extends BeanPropertyRowMapper<T> {

	public DAORowMapper(Class<T> mappedClass) {
		super(mappedClass);
		// Otherwise a NULL that meets an int property throws a TypeMismatchException.
		setPrimitivesDefaultedForNullValue(true);
	}
}
