/*
 * Imports contacts from an uploaded .xls/.xlsx sheet and exports them to a workbook copied from a
 * template. Import saves the upload under common/upload/addressList in the web root's parent
 * directory, turns every data row into one multi-row INSERT with positional arguments, hands that
 * statement and the category paths to getCat, then runs two DELETEs that drop duplicate categories
 * and contacts. Export selects contacts joined to their categories, rebuilds each hyphen-joined
 * category name from the upper_cat id chain, fills columns A to E from row 2 and saves the
 * workbook under a path built from the request URI.
 */
package tvs.addList.dao.impl;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

import tvs.addList.bean.AddressList;
import tvs.addList.bean.AddressListCat;
import tvs.addList.dao.AddListManager;
import tvs.base.bean.ResultInfo;
import tvs.tools.DAORowMapper;
import tvs.tools.DateUtils;
import tvs.tools.MSExcelManager;

/**
 * 通讯录Excel导入导出
 */
@Service
public class AddListManagerImpl implements AddListManager {

	@Autowired
	private JdbcTemplate jdbcTemplate = null;
	
	Log logger = LogFactory.getLog(AddListManagerImpl.class);
	
	public AddListManagerImpl(){
		ClassPathXmlApplicationContext context =new ClassPathXmlApplicationContext("applicationContext-datasource.xml");
		jdbcTemplate = (JdbcTemplate)context.getBean("jdbcTemplate");
		context.close();
	}

	@SuppressWarnings("unchecked")
	@Override
	/**
	 *	1：覆盖    0：追加
	 */
	public ResultInfo importExcel(HttpServletRequest request, int admin_id, int isRecovery) {
		DiskFileItemFactory factory = new DiskFileItemFactory();//为该请求创建一个 DiskFileItemFactory 对象，通过它来解析请求。执行解析后，所有的表单项目都保存在一个 List 中。
		ServletFileUpload upload = new ServletFileUpload(factory);
		boolean flag = false;
		String filePath = "";
		ResultInfo info = new ResultInfo(false);
		try{
			List<FileItem> list = upload.parseRequest(request); //解析HttpServletRequest,返回一个 FileItem的 List集合.
			// The upload folder is built from the parent of the web root, not from the web root
			// itself.
			File files= new File(request.getSession().getServletContext().getRealPath("/"));
			StringBuilder paths=new StringBuilder();
			paths.append(files.getParentFile().getPath()).append(File.separator + "common" + File.separator + "upload" + File.separator + "addressList" + File.separator);
			for(FileItem item : list){ //遍历
				if(item.isFormField()){  //普通表单项，忽略该条
				}else{
					// A file field with an empty name ends the whole import at once, even if other
					// files were sent.
					if(item.getName()!=null && !item.getName().equals("")){
						File tempFile = new File(item.getName());  //获取上传文件完整路径
						String extension = getExtensionName(tempFile.getName());
						// A name without a usable dot yields the whole name, so "report" is
						// rejected here.
						if(!extension.equalsIgnoreCase("xls") && !extension.equalsIgnoreCase("xlsx")){  //只保存Excel文件
							info.setMessage("上传文件不是Excel文件");
							return info;
						}
						Calendar cld = Calendar.getInstance();
						String str = DateUtils.dateToFormatStr(cld.getTime(), "yyyyMMddHHmmss");  //用来防止重复命名
						// The timestamp goes between base name and extension, e.g. contacts.xlsx
						// becomes contacts<yyyyMMddHHmmss>.xlsx.
						File file = new File(paths.toString(), getFileNameNoEx(tempFile.getName())+str+"."+getExtensionName(tempFile.getName()));
						item.write(file);//文件上传完毕
						flag=true;
						// When several files are sent, only the last one written is imported.
						filePath=file.getPath();
					}else{
						info.setMessage("没有上传文件");
						return info;
					}
				}
			}  
		}catch(FileUploadException e){
			// Parse or write failures are only printed; flag then stays false and the method
			// reports 上传失败.
			e.printStackTrace();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		if (flag) {
			MSExcelManager ms = new MSExcelManager();
			ms.OpenExcel(filePath, false, true);
			List list1 = new ArrayList();
			int colTotal = ms.getColumnCount();
			int rowTotal = ms.getRowCount();
			// Row 1 is the header, so fewer than two rows means no data.
			if (rowTotal < 2) {
				ms.CloseExcel(true);
				info.setMessage("上传文件为空");
				return info;
			}
			StringBuilder sb0 = new StringBuilder();  //批量插入Excel
			List<Object> args = new ArrayList<Object>();  //各单元格的值，依次对应 sb0 中的 ?
			sb0.append("insert into smslistinfo (name,tel,company,job,category,admin_id) values ");
			// For the five-column layout, j 0 to 3 fill name, tel, company and job, and the last
			// column fills category plus admin_id: six placeholders per row, matching the column
			// list.
			for (int i = 2; i <= rowTotal; i++) {
				String[] arr;
				for (int j = 0; j < colTotal; j++) {
					if(j == 1){ 
						// Numeric cells may read as scientific notation; the mantissa is kept and
						// its dot removed, e.g. 1.3812345678E10 gives 13812345678.
						arr = ms.getValue(MSExcelManager.ABC[1]+i, ms.getCurrentSheet()).toString().split("E");
						String telephone = arr[0].replace(".", "");
						// Short numbers are padded with trailing zeros to 11 digits, e.g. 1.38E10
						// gives 138 and then 13800000000.
						if(telephone.length()<11){  //补全位数
							String tel_str = "";
							int tel_length = 11-telephone.length();
							for(int k=0;k<tel_length;k++){
								tel_str = tel_str + "0";
							}
							telephone = telephone + tel_str;
						}
						sb0.append("?,");
						args.add(telephone);
					}else if(j == 0){
						// Column A opens each row's value tuple.
						sb0.append("(?,");
						args.add(ms.getValue(MSExcelManager.ABC[j]+i, ms.getCurrentSheet()).toString());
					}else if (j == colTotal - 1){
						//保存分组名称，等一切操作完成($id$-cat_name-cat_name)
						list1.add(ms.getValue(MSExcelManager.ABC[j]+i, ms.getCurrentSheet()).toString());
						//获取 分组path
						String catName_str = ms.getValue(MSExcelManager.ABC[j]+i, ms.getCurrentSheet()).toString().replace("-", ".");
						// The category is stored as a dotted path, e.g. A-B becomes .A.B.,
						// followed by the importing admin_id.
						sb0.append("?,?)");
						args.add("." + catName_str + ".");
						args.add(admin_id);
						// Rows are separated by commas, and none follows the last row.
						if (i != rowTotal) {
							sb0.append(",");
						}

					}else {
						sb0.append("?,");
						args.add(ms.getValue(MSExcelManager.ABC[j]+i, ms.getCurrentSheet()).toString());
					}
				}
			}
			ms.CloseExcel(false, true);
			//判断上传文件格式是否正确
			if (list1.size() == 0) {
				// list1 gets one entry per row only when the last-column branch runs, so a sheet
				// with fewer than three columns ends here.
				info.setMessage("上传Excel格式不对");
				return info;
			}

			//1：覆盖
			if(isRecovery ==1){
				getCat getcat = new getCat();
				// The built INSERT and its arguments are not executed in this method; they are
				// passed on with the category names.
				getcat.get_cat(list1, admin_id, sb0, args);

				if (list1.size() != 0) {
					// Keeps one row per (cat_name, upper_cat, upper_id, user_id) group and deletes
					// every other row of that group.
					String sql_del_cat = "DELETE a FROM smslistcat a LEFT JOIN( SELECT id FROM smslistcat GROUP BY cat_name,upper_cat,upper_id,user_id )b ON a.id=b.id WHERE b.id IS NULL";
					this.jdbcTemplate.update(sql_del_cat);
				}
				// Keeps one contact per (name, category) group; the inner ORDER BY add_time DESC
				// sits before the grouping that chooses the survivor.
				String sql_del = "DELETE  a FROM smslistinfo a LEFT JOIN( SELECT id FROM (SELECT * FROM smslistinfo ORDER BY add_time DESC) c GROUP BY name,category )b ON a.id=b.id WHERE b.id IS NULL";  //删除冗余
				this.jdbcTemplate.update(sql_del);
				info.setMessage("上传成功");
				info.setSuccess(true);
			}else{
				getCat getcat = new getCat();
				// Same flow as the overwrite branch except that get_cat1 is called instead of
				// get_cat.
				getcat.get_cat1(list1, admin_id, sb0, args);

				if (list1.size() != 0) {
					String sql_del_cat = "DELETE a FROM smslistcat a LEFT JOIN( SELECT id FROM smslistcat GROUP BY cat_name,upper_cat,upper_id,user_id )b ON a.id=b.id WHERE b.id IS NULL";
					this.jdbcTemplate.update(sql_del_cat);
				}
				String sql_del = "DELETE  a FROM smslistinfo a LEFT JOIN( SELECT id FROM (SELECT * FROM smslistinfo ORDER BY add_time DESC) c GROUP BY name,category )b ON a.id=b.id WHERE b.id IS NULL";  //删除冗余
				this.jdbcTemplate.update(sql_del);
				info.setMessage("上传成功");
				info.setSuccess(true);
			}
			return info;
		}
		else{
			info.setMessage("上传失败");
			return info;
		}
	}

	@Override
	public void exportExcel(HttpServletRequest request,String str,int admin_id,String category,String otherListID, int admin_other) {
		MSExcelManager ms = new MSExcelManager();
		File files= new File(request.getSession().getServletContext().getRealPath("/"));
		StringBuilder paths=new StringBuilder();
		paths.append(files.getParentFile().getPath()).append(File.separator + "common" + File.separator + "upload" + File.separator + "通讯录导出模板.xlsx");
		ms.OpenExcel(paths.toString(),false,true);
		String sql =""; //查询对应分组数据，查询所有分组名字
		List<AddressList> list = new ArrayList();
		// "0" exports the admin's own contacts; any other value is treated as a list of category
		// ids.
		if(otherListID.equals("0")){
			List<Object> args = new ArrayList<Object>();
			sql = "SELECT a.name, a.tel, a.company, a.job, a.admin_id, b.cat_name, b.id, a.category, b.upper_cat FROM smslistinfo a ,smslistcat b WHERE a.category= CONCAT(b.upper_cat,b.id,'.') ";
			// A category of "." means no category filter; otherwise it is matched as a path
			// prefix.
			if(!category.equals(".")){
				sql += " AND a.category like ? ";
				args.add(category + "%");
			}
			// A nonzero admin_other exports that admin's contacts instead of the caller's.
			if(admin_other==0){
				sql += " AND admin_id = "+admin_id;
			}else{
				sql += " AND admin_id = "+admin_other;
			}
			sql += " ORDER BY cat_name, a.admin_id ";
			//导出所有属于当前用户的联系人信息
			list = this.jdbcTemplate.query(sql, args.toArray(), new DAORowMapper(AddressList.class));
		}else{
			//导出所有属于当前id的联系人信息，id列表只保留数字和逗号
			String ids = otherListID.replaceAll("[^0-9,]", "");
			// Everything except digits and commas was stripped from the id list above, so only
			// that text is placed in the IN clause.
			sql = "select a.*,b.cat_name,b.id,b.upper_cat from smslistinfo a,smslistcat b WHERE a.category= CONCAT(b.upper_cat,b.id,'.') " +
					"and b.id in ("+ids+") and a.category like ?";
			list.addAll(this.jdbcTemplate.query(sql, new Object[] { category + "%" }, new DAORowMapper(AddressList.class)));
		}
		String sql1 = "select * from smslistcat";  
		List<AddressListCat> listcat = this.jdbcTemplate.query(sql1, new DAORowMapper(AddressListCat.class)); //获取所有分组名
		int count = list.size();
		int countCat = listcat.size();

		for(int i=0;i<count;i++){
			String catName = "";
			// For example, .3.7. becomes -3-7-, and split gives "", "3", "7"; each id found among
			// all categories adds its name and a hyphen.
			String[] upper_catArr = list.get(i).getUpper_cat().replace(".", "-").split("-");
			for (int k =0;k<upper_catArr.length;k++){
				for(int m =0;m<countCat;m++){
					if(upper_catArr[k].equals(listcat.get(m).getId().toString())){
						//拼接分组
						catName += listcat.get(m).getCat_name()+"-";
					}
				}
			}
			// The contact's own category name ends the chain, giving e.g. Root-Sub-Leaf, the form
			// that import splits on hyphens.
			catName += list.get(i).getCat_name();
			// Columns A to E are written on sheet row i+2, below the template's header row.
			for(int j=0;j<5;j++){
					switch (j) {
					case 0:
						ms.setValue(ms.getCurrentSheet(), MSExcelManager.ABC[j]+(i+2), "value", list.get(i).getName());
						break;
					case 1:
						ms.setValue(ms.getCurrentSheet(), MSExcelManager.ABC[j]+(i+2), "value", list.get(i).getTel());
						break;
					case 2:
						ms.setValue(ms.getCurrentSheet(), MSExcelManager.ABC[j]+(i+2), "value", list.get(i).getCompany());
						break;
					case 3:
						ms.setValue(ms.getCurrentSheet(), MSExcelManager.ABC[j]+(i+2), "value", list.get(i).getJob());
						break;
					case 4:
						ms.setValue(ms.getCurrentSheet(), MSExcelManager.ABC[j]+(i+2), "value",catName);							
						break;
					}
			}
		}
		StringBuilder sb = new StringBuilder();
		// Takes the web root's real path up to its last separator, then adds the request URI
		// without exportexcel.htm.
		sb.append(request.getSession().getServletContext().getRealPath("/").substring(0, request.getSession().getServletContext().getRealPath("/").lastIndexOf(File.separator)));
		sb.append(request.getRequestURI().replace("exportexcel.htm", ""));
		String savePath = sb.append("通讯录").append(str).append(".xlsx").toString();
		ms.SaveAs(savePath);
		ms.CloseExcel(false, true);
	}
	
	/** *//**
	* getExtensionName: 获取文件后缀名.
	* @param filename
	* @return 
	*/
	public static String getExtensionName(String filename) {
		if ((filename != null) && (filename.length() > 0)) {
			int dot = filename.lastIndexOf('.');
			// A dot that is absent or last yields the whole name, e.g. "a.b.xlsx" gives "xlsx" but
			// "name." gives "name.".
			if ((dot >-1) && (dot < (filename.length() - 1))) {
				return filename.substring(dot + 1);
			}
		}
		return filename;
	}
	/** *//**
	* getFileNameNoEx: 获取不带后缀名的文件
	* @param filename
	* @return 
	*/
	public static String getFileNameNoEx(String filename) {
		if ((filename != null) && (filename.length() > 0)) {
			int dot = filename.lastIndexOf('.');
			// The second test is always true when a dot exists, so "name." gives "name" and
			// "a.b.xlsx" gives "a.b".
			if ((dot >-1) && (dot < (filename.length()))) {
				return filename.substring(0, dot);
			}
		}
		return filename;
	}
	
	public static void main(String[] args) {
	}
	
}
