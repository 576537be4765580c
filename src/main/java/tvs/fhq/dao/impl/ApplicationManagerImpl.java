/*
 * Reads one award application and its child records through JdbcTemplate, and writes them into a
 * Word form that is saved under the web application's folder. Each getter runs one parameterised
 * query keyed by the application id, maps rows with DAORowMapper, and returns null instead of
 * throwing when the query fails. getWord calls every getter on a freshly built instance, then
 * emits ten numbered sections, each a heading followed by one table. A running table counter keeps
 * every cell call aimed at the newest table. Placeholders written into cells are replaced at the
 * end by the calculation basis and an optional template document, and isWithin confines both the
 * template path and the output path to their base folders.
 */
package tvs.fhq.dao.impl;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

import tvs.exception.TvsException;
import tvs.fhq.bean.Application_Table;
import tvs.fhq.bean.Application_award;
import tvs.fhq.bean.Application_brief;
import tvs.fhq.bean.Application_create;
import tvs.fhq.bean.Application_detail;
import tvs.fhq.bean.Application_people;
import tvs.fhq.bean.Application_proof1;
import tvs.fhq.bean.Application_proof2;
import tvs.fhq.bean.Application_proof3;
import tvs.fhq.bean.Application_proof4;
import tvs.fhq.bean.Application_proof5;
import tvs.fhq.bean.Application_proof6;
import tvs.fhq.bean.Application_proof7;
import tvs.fhq.bean.Application_recommend;
import tvs.fhq.bean.Application_unit;
import tvs.fhq.bean.Attach_proof;
import tvs.fhq.bean.Economic_benefit;
import tvs.fhq.dao.ApplicationManager;
import tvs.tools.DAORowMapper;
import tvs.tools.MSWordManager;

/**
 * The read methods share one contract: a query that matches no row, or that fails for any other
 * reason, gives null rather than an exception. Callers must therefore check single-object results
 * for null, and a null list only appears when the query itself failed.
 */
@Service
public class ApplicationManagerImpl implements ApplicationManager {
	/**
	 * The constructor sets this field first. When Spring builds the bean, field injection runs
	 * after the constructor and replaces the value; instances created with new keep the
	 * constructor's template.
	 */
	@Autowired
	private JdbcTemplate jdbcTemplate = null;
	Log logger = LogFactory.getLog(ApplicationManagerImpl.class);
	
	/**
	 * Loads the data source XML from the classpath on every construction and takes the
	 * "jdbcTemplate" bean from it. The context is closed right after the lookup, and this field
	 * keeps its reference to the template.
	 */
	public ApplicationManagerImpl(){
		ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("applicationContext-datasource.xml");
		jdbcTemplate = (JdbcTemplate) context.getBean("jdbcTemplate");
		context.close();
	}
	
	@Override
	public Application_Table getAppByID(int id) {
		// The inner select joins the application row with its source_con row on source and its
		// recommend_org row on rec_org, and renames the organisation columns with org_ prefixes so
		// DAORowMapper can fill the org_* properties. If either join partner is missing, no row
		// comes back, queryForObject throws, and the method returns null.
		String sql="select * from (select a.*, b.name source_name, c.name org_name, c.address org_address, c.tel org_tel, c.email org_email, "
				+ "c.postcode org_postcode, c.phone org_phone, c.fax org_fax, c.linkman org_linkman "
				+ "from application a, source_con b, recommend_org c where a.source = b.source and a.rec_org = c.id and a.id = ?) d";
		
		try {
			// queryForObject needs exactly one row; zero or several rows raise an exception, which
			// the catch turns into null.
			return jdbcTemplate.queryForObject(sql,new Object[]{id},new DAORowMapper<Application_Table>(Application_Table.class));
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * "limit 0 , 1" keeps at most the first row, so duplicate brief rows for one app_id still
	 * yield an object instead of an exception. With no row the result is null.
	 */
	public Application_brief getAppBrief(int id) {
		String sql="select * from application_brief where app_id = ? limit 0 , 1";
		try {
			return jdbcTemplate.queryForObject(sql,new Object[]{id},new DAORowMapper<Application_brief>(Application_brief.class));
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Same one-row rule as the brief: the first application_create row, or null when there is none
	 * or the query fails.
	 */
	public Application_create getAppCreate(int id) {
		String sql="select * from application_create where app_id = ? limit 0, 1";
		try {
			return jdbcTemplate.queryForObject(sql,new Object[]{id},new DAORowMapper<Application_create>(Application_create.class));
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * The detail row feeds most of section four and decides which template-document branch getWord
	 * takes. Null here skips all detail-based cells and clears both placeholders.
	 */
	public Application_detail getAppDetail(int id) {
		String sql="select * from application_detail where app_id = ? limit 0, 1";
		try {
			return jdbcTemplate.queryForObject(sql,new Object[]{id},new DAORowMapper<Application_detail>(Application_detail.class));
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Ascending id keeps the yearly benefit rows in the order they were stored; getWord writes
	 * them top-down in that order. No matching row gives an empty list, and only a failed query
	 * gives null.
	 */
	public List<Economic_benefit> getEcoBenefitList(int id) {
		String sql="SELECT * FROM economic_benefit WHERE app_id = ? ORDER BY id ASC";
		try {
			return jdbcTemplate.query(sql, new Object[]{id}, new DAORowMapper(Economic_benefit.class));
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Newest awards come first because of the descending id order, and getWord numbers them 1, 2,
	 * … in that order.
	 */
	public List<Application_award> getAppAwardList(int id) {
		String sql="select * from application_award where app_id = ? order by id desc ";
		
		try {
			return jdbcTemplate.query(sql, new Object[]{id}, new DAORowMapper(Application_award.class));
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Ascending id fixes the order of the twelve-row unit blocks in table 6.
	 */
	public List<Application_unit> getAppUnitList(int id) {
		String sql="SELECT * FROM application_unit WHERE app_id = ? ORDER BY id ";
		
		try {
			return jdbcTemplate.query(sql, new Object[]{id}, new DAORowMapper(Application_unit.class));
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Ascending id fixes the order of the thirteen-row person blocks in table 7.
	 */
	public List<Application_people> getAppPeopleList(int id) {
		String sql="SELECT * FROM application_people WHERE app_id = ? ORDER BY id ";
		
		try {
			return jdbcTemplate.query(sql, new Object[]{id}, new DAORowMapper(Application_people.class));
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * At most one recommendation row is read. getWord writes its content into table 9 and falls
	 * back to blank lines when the result is null.
	 */
	public Application_recommend getAppRecommend(int id){
		String sql="SELECT * FROM application_recommend WHERE app_id = ? limit 0,1 ";
		try {
			return jdbcTemplate.queryForObject(sql, new Object[]{id},new DAORowMapper<Application_recommend>(Application_recommend.class));
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Each proofN getter reads its own application_proofN table, newest first, and returns a list
	 * that getWord writes into its own sub-section of table 8. An empty list still reserves one
	 * blank data row there.
	 */
	public List<Application_proof1> getProof1List(int id) {
		String sql="SELECT * FROM application_proof1 WHERE app_id = ? ORDER BY id DESC";
		try {
			return jdbcTemplate.query(sql, new Object[]{id}, new DAORowMapper(Application_proof1.class));
		} catch (Exception e) {
			return null;
		}
		
	}

	public List<Application_proof2> getProof2List(int id) {
		String sql="SELECT * FROM application_proof2 WHERE app_id = ? ORDER BY id DESC";
		try {
			return jdbcTemplate.query(sql, new Object[]{id}, new DAORowMapper(Application_proof2.class));
		} catch (Exception e) {
			return null;
		}
	}

	public List<Application_proof3> getProof3List(int id) {
		String sql="SELECT * FROM application_proof3 WHERE app_id = ? ORDER BY id DESC";
		try {
			return jdbcTemplate.query(sql, new Object[]{id}, new DAORowMapper(Application_proof3.class));
		} catch (Exception e) {
			return null;
		}
	}

	public List<Application_proof4> getProof4List(int id) {
		String sql="SELECT * FROM application_proof4 WHERE app_id = ? ORDER BY id DESC";
		try {
			return jdbcTemplate.query(sql, new Object[]{id}, new DAORowMapper(Application_proof4.class));
		} catch (Exception e) {
			return null;
		}
	}

	public List<Application_proof5> getProof5List(int id) {
		String sql="SELECT * FROM application_proof5 WHERE app_id = ? ORDER BY id DESC";
		try {
			return jdbcTemplate.query(sql, new Object[]{id}, new DAORowMapper(Application_proof5.class));
		} catch (Exception e) {
			return null;
		}
	}

	public List<Application_proof6> getProof6List(int id) {
		String sql="SELECT * FROM application_proof6 WHERE app_id = ? ORDER BY id DESC";
		try {
			return jdbcTemplate.query(sql, new Object[]{id}, new DAORowMapper(Application_proof6.class));
		} catch (Exception e) {
			return null;
		}
	}

	public List<Application_proof7> getProof7List(int id) {
		String sql="SELECT * FROM application_proof7 WHERE app_id = ? ORDER BY id DESC";
		try {
			return jdbcTemplate.query(sql, new Object[]{id}, new DAORowMapper(Application_proof7.class));
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * Attachments are ordered by the pro column rather than by id; getWord numbers them in this
	 * order in table 10.
	 */
	public List<Attach_proof> getProofList(int id) {
		String sql="SELECT * FROM attach_proof WHERE app_id = ? ORDER BY pro ";
		try {
			return jdbcTemplate.query(sql, new Object[]{id}, new DAORowMapper(Attach_proof.class));
		} catch (Exception e) {
			return null;
		}
	}
	
	/*
	 * 生成word
	 */
	@Override
	public void getWord(HttpServletRequest request, int id) {
		/*
		 * 读取数据
		 */
		ApplicationManagerImpl app=new ApplicationManagerImpl();
		// All reads go through this new instance, so they use the template that the constructor
		// loaded, whichever template the Spring bean holds.
		Application_Table appTable=app.getAppByID(id);
		Application_brief brief=app.getAppBrief(id);
		Application_create create=app.getAppCreate(id);
		Application_detail detail=app.getAppDetail(id);
		List<Economic_benefit> list=app.getEcoBenefitList(id);
		List<Application_award> awards=app.getAppAwardList(id);
		List<Application_unit> units=app.getAppUnitList(id);
		List<Application_people> people=app.getAppPeopleList(id);
		
		// All seven proof lists are read before any drawing starts, because table 8's row count is
		// computed from all of their sizes at once.
		List<Application_proof1> proof1=app.getProof1List(id);
		List<Application_proof2> proof2=app.getProof2List(id);
		List<Application_proof3> proof3=app.getProof3List(id);
		List<Application_proof4> proof4=app.getProof4List(id);
		List<Application_proof5> proof5=app.getProof5List(id);
		List<Application_proof6> proof6=app.getProof6List(id);
		List<Application_proof7> proof7=app.getProof7List(id);
		
		Application_recommend recommend=app.getAppRecommend(id);
		// Every list-valued result is later used through size() without a null check, so a failed
		// query surfaces as an exception in the try below.
		List<Attach_proof> proofAttachments=app.getProofList(id);

		/*
		 * 写入word
		 */
		// Word is driven through MSWordManager. initCom comes before any document call. close
		// and releaseCom run in the finally, also when a step of the try fails.
		MSWordManager ms = new MSWordManager(false);
		try {
			ms.initCom();
			ms.createNewDocument();
			// The pattern here is to insert text, jump to the start, select the just-inserted
			// phrase by its text to style it, then jump back to the end so later inserts append.
			ms.insertText("项目编号\n");
			ms.moveStart();
			ms.setSelectFont("项目编号", true, false, false, "16", "仿宋_GB2312");
			ms.moveEnd();
			
			
			ms.insertText("通州区科学技术奖申报推荐书\n");
			ms.moveStart();
			ms.setSelectFont("通州区科学技术奖申报推荐书", true, false, false, "24", "宋体");
			ms.setParagraphsProperties(1, 1, 0, 0, 0);
			ms.moveEnd();
			/*==========表格序号计数器===========*/
			int tableIndex = 1;
			
			/*
			 * 一、项目基本情况
			 */
			ms.insertText("一、项目基本情况\n表1");
			// Judging by how cells are addressed below, the arguments are columns then rows: six
			// columns and fourteen rows, and cells are written as (table, row, column).
			ms.createTable("表1", 6, 14);
			
				// Rows 1 and 2 merge columns 2–6 into one value cell, leaving a label cell and a
				// value cell per row.
				ms.mergeCell(tableIndex, 1, 2, 1, 6);
				ms.putTxtToCell(tableIndex, 1, 1, "项目名称");
				
				ms.mergeCell(tableIndex, 2, 2, 2, 6);
				ms.putTxtToCell(tableIndex, 2, 1, "主要完成人");
				
				// The first-unit block spans rows 3–6: column 1 is merged downward for its label
				// and column 2 downward for the unit name, while columns 3–6 carry address, code,
				// phone, fax, contact, mobile and email pairs.
				ms.mergeCell(tableIndex, 3, 1, 6, 1);
				ms.putTxtToCell(tableIndex, 3, 1, "第一完成单位（盖章）");
				ms.mergeCell(tableIndex, 3, 2, 6, 2);
				ms.mergeCell(tableIndex, 3, 4, 3, 6);
				ms.putTxtToCell(tableIndex, 3, 3, "通讯地址");
				ms.putTxtToCell(tableIndex, 4, 3, "邮编");
				ms.putTxtToCell(tableIndex, 5, 3, "联系电话");
				ms.putTxtToCell(tableIndex, 6, 3, "传真");
				ms.putTxtToCell(tableIndex, 4, 5, "联系人");
				ms.putTxtToCell(tableIndex, 5, 5, "手机");
				ms.putTxtToCell(tableIndex, 6, 5, "电子邮件");
				
				// Rows 7–10 repeat the same four-row block layout for the recommending
				// organisation.
				ms.mergeCell(tableIndex, 7, 1, 10, 1);
				ms.putTxtToCell(tableIndex, 7, 1, "推荐单位单位（盖章）");
				ms.mergeCell(tableIndex, 7, 2, 10, 2);
				ms.mergeCell(tableIndex, 7, 4, 7, 6);
				ms.putTxtToCell(tableIndex, 7, 3, "通讯地址");
				ms.putTxtToCell(tableIndex, 8, 3, "邮编");
				ms.putTxtToCell(tableIndex, 9, 3, "联系电话");
				ms.putTxtToCell(tableIndex, 10, 3, "传真");
				ms.putTxtToCell(tableIndex, 9, 5, "联系人");
				ms.putTxtToCell(tableIndex, 8, 5, "手机");
				ms.putTxtToCell(tableIndex, 10, 5, "电子邮件");
				
				// Rows 11 and 12 end up with two cells each, label in cell 1 and value in cell 2,
				// because both column pairs 1–2 and 3–6 are merged.
				ms.mergeCell(tableIndex, 11, 3, 11, 6);
				ms.mergeCell(tableIndex, 12, 3, 12, 6);
				ms.mergeCell(tableIndex, 11, 1, 11, 2);
				ms.mergeCell(tableIndex, 12, 1, 12, 2);
				ms.putTxtToCell(tableIndex, 11, 1, "所属国民经济");
				ms.putTxtToCell(tableIndex, 12, 1, "所属科学技术领域");
				
				// Within a row the right-hand pair is merged before the left-hand pair, so the
				// left merge does not shift the column numbers of the right one. Rows 13 and 14
				// end with four cells: label, value, label, value.
				ms.mergeCell(tableIndex, 13, 5, 13, 6);
				ms.mergeCell(tableIndex, 13, 2, 13, 3);
				ms.mergeCell(tableIndex, 14, 5, 14, 6);
				ms.mergeCell(tableIndex, 14, 2, 14, 3);
				ms.putTxtToCell(tableIndex, 13, 1, "任务来源");
				ms.putTxtToCell(tableIndex, 13, 3, "具体计划、基金的名称和编号");
				
				ms.putTxtToCell(tableIndex, 14, 1, "项目起始时间");
				ms.putTxtToCell(tableIndex, 14, 3, "完成时间");
				
				// Without an application row the table keeps only its labels and every value cell
				// stays empty.
				if(appTable != null){
					ms.putTxtToCell(tableIndex, 1, 2, appTable.getAname());
					
					ms.putTxtToCell(tableIndex, 2, 2, appTable.getImpPerson());
					
					ms.putTxtToCell(tableIndex, 3, 2, appTable.getCompleteOrg());
					ms.putTxtToCell(tableIndex, 3, 4, appTable.getCompleteAdress());
					ms.putTxtToCell(tableIndex, 4, 4, appTable.getCompleteCode());
					ms.putTxtToCell(tableIndex, 5, 4, appTable.getCompleteTel());
					ms.putTxtToCell(tableIndex, 6, 4, appTable.getCompleteFax());
					
					ms.putTxtToCell(tableIndex, 4, 6, appTable.getCompletePerson());
					ms.putTxtToCell(tableIndex, 5, 6, appTable.getCompletePhone());
					ms.putTxtToCell(tableIndex, 6, 6, appTable.getCompleteEmail());

					ms.putTxtToCell(tableIndex, 7, 2, appTable.getOrg_name());	//recommend_org表
					ms.putTxtToCell(tableIndex, 7, 4, appTable.getOrg_address());
					ms.putTxtToCell(tableIndex, 8, 4, appTable.getOrg_postcode());
					ms.putTxtToCell(tableIndex, 9, 4, appTable.getOrg_tel());
					ms.putTxtToCell(tableIndex, 10, 4, appTable.getOrg_fax());
					ms.putTxtToCell(tableIndex, 9, 6, appTable.getOrg_linkman());
					ms.putTxtToCell(tableIndex, 8, 6, appTable.getOrg_phone());
					ms.putTxtToCell(tableIndex, 10, 6, appTable.getOrg_email()); //表格结束recommend_org
					
					ms.putTxtToCell(tableIndex, 11, 2, appTable.getEconomic());
					ms.putTxtToCell(tableIndex, 12, 2, appTable.getScience());
					ms.putTxtToCell(tableIndex, 13, 2, appTable.getSource_name());
					ms.putTxtToCell(tableIndex, 13, 4, appTable.getPlanID());
					ms.putTxtToCell(tableIndex, 14, 2, appTable.getProStart());
					ms.putTxtToCell(tableIndex, 14, 4, appTable.getProEnd());
				}
			// tableIndex is bumped once after each section's table, so it always equals the number
			// of tables created so far, which is the index the next createTable produces.
			tableIndex++;
			
			/*
			 * 二、项目简介（可公开宣传）
			 */
			ms.moveEnd();
			ms.insertPageBreak();
			ms.insertText("二、项目简介（可公开宣传）\n表2");
			// One column and two rows: an instruction row, then the brief text.
			ms.createTable("表2", 1, 2);
				ms.putTxtToCell(tableIndex, 1, 1, "（项目所属科学技术领域、主要研究开发内容、解决的主要技术问题、技术创新点与创新程度、技术经济指标、促进科技进步的作用、推广应用及经济和社会效益情况等）（限800字）");
				// A missing brief row writes an empty string, so the cell exists but stays blank.
				ms.putTxtToCell(tableIndex, 2, 1, brief == null? "":brief.getProBrief());
				
			tableIndex++;
			
			/*
			 * 三、主要创新点
			 */
			ms.moveEnd();
			ms.insertPageBreak();
			ms.insertText("三、主要创新点\n表3");
			ms.createTable("表3", 1, 2);
				ms.putTxtToCell(tableIndex, 1, 1, "（限1000字）");
				// Same two-row layout as table 2; a missing create row leaves the answer cell
				// blank.
				ms.putTxtToCell(tableIndex, 2, 1, create == null? "":create.getProCreat());
			tableIndex++;
			
			/*
			 * 四、项目详细内容
			 */
			ms.moveEnd();
			ms.insertPageBreak();
			ms.insertText("四、项目详细内容\n表4");
			
			int ecoRows=0;
			
			if (list.size() > 0) {
				// Rows are 9 text rows, 1 investment row, 1 header row, n yearly rows, 1 totals
				// row and 5 closing rows, which is n+17. Example: three benefit rows give 20,
				// yearly rows 12–14, totals at row 15. An empty list gives 18, leaving row 12 as
				// one blank yearly row.
				ecoRows=list.size()+17;
			} else {
				ecoRows=18;
			}
			
			ms.createTable("表4", 7, ecoRows);
				
				// Joins rows 1–9 across all seven columns.
				for (int j = 1; j < 10; j++) {
					ms.mergeCell(tableIndex, j, 1, j, 7);
				}
				
				// Merges the last five rows across all columns: calculation basis, economic
				// summary heading and text, social benefit heading and text. With ecoRows 20 these
				// are rows 16–20.
				for (int j = ecoRows; j > ecoRows - 5; j--) {
					ms.mergeCell(tableIndex, j, 1, j, 7);
				}
				
				// Merging right to left leaves row 10 with four cells, [1-2], [3-4], 5 and [6-7],
				// which is why the investment label and value sit in cells 1 and 2 and the payback
				// label and value in cells 3 and 4.
				ms.mergeCell(tableIndex, 10, 6, 10, 7);
				ms.mergeCell(tableIndex, 10, 3, 10, 4);
				ms.mergeCell(tableIndex, 10, 1, 10, 2);
				
				// Rows 11 through the totals row merge columns 2–3, leaving six cells, so the
				// header and data cells below are addressed as columns 1–6.
				for (int k = 11;k <= ecoRows-5; k++) {
					ms.mergeCell(tableIndex, k, 2, k, 3);
				}
				
				ms.putTxtToCell(tableIndex, 1, 1, "1、立项背景(限800字)");
				ms.putTxtToCell(tableIndex, 3, 1, "2、详细科学技术内容（总体思路、技术方案、与当前同类科学技术的综合比较等）（限15页）");
				ms.putTxtToCell(tableIndex, 5, 1, "3、应用情况及推广程度（限800字）");
				ms.putTxtToCell(tableIndex, 7, 1, "4、推动科学技术进步的作用（限800字）");
				ms.putTxtToCell(tableIndex, 9, 1, "5、经济效益（无法计算直接经济效益的项目可以不填此栏） 单位：万元人民币");
				ms.putTxtToCell(tableIndex, 10, 1, "项目总投资额");
				ms.putTxtToCell(tableIndex, 10, 3, "回收年(年)");
				ms.putTxtToCell(tableIndex, 11, 1, "年份");
				ms.putTxtToCell(tableIndex, 11, 2, "新增销售收入");
				ms.putTxtToCell(tableIndex, 11, 3, "新增利润");
				ms.putTxtToCell(tableIndex, 11, 4, "新增税收");
				ms.putTxtToCell(tableIndex, 11, 5, "创收外汇(美元)");
				ms.putTxtToCell(tableIndex, 11, 6, "节支总额");
				
				// Totals are summed as doubles while the rows are written, so the totals row
				// matches the rows shown above it.
				double totalIncome=0,totalProfit=0,totalTax=0,totalForeign=0,totalSavings=0;
				for (int m = 0;m < list.size();m++) {
					totalIncome+=list.get(m).getIncome();
					totalProfit+=list.get(m).getProfit();
					totalTax+=list.get(m).getTax();
					totalForeign+=list.get(m).getForeignCurrency();
					totalSavings+=list.get(m).getTotalSavings();
					
					// Yearly row m sits at table row m+12, directly below the header in row 11.
					ms.putTxtToCell(tableIndex, m+12, 1, String.valueOf(list.get(m).getYear()));
					ms.putTxtToCell(tableIndex, m+12, 2, String.valueOf(list.get(m).getIncome()));
					ms.putTxtToCell(tableIndex, m+12, 3, String.valueOf(list.get(m).getProfit()));
					ms.putTxtToCell(tableIndex, m+12, 4, String.valueOf(list.get(m).getTax()));
					ms.putTxtToCell(tableIndex, m+12, 5, String.valueOf(list.get(m).getForeignCurrency()));
					ms.putTxtToCell(tableIndex, m+12, 6, String.valueOf(list.get(m).getTotalSavings()));
				}
				
				// ecoRows-5 is the row right after the last yearly row: 15 for three rows, 13 for
				// none. String.valueOf on a double prints forms such as "0.0", or "1.2E7" from ten
				// million upward.
				ms.putTxtToCell(tableIndex, ecoRows-5, 1, "累计");
				ms.putTxtToCell(tableIndex, ecoRows-5, 2, String.valueOf(totalIncome));
				ms.putTxtToCell(tableIndex, ecoRows-5, 3, String.valueOf(totalProfit));
				ms.putTxtToCell(tableIndex, ecoRows-5, 4, String.valueOf(totalTax));
				ms.putTxtToCell(tableIndex, ecoRows-5, 5, String.valueOf(totalForeign));
				ms.putTxtToCell(tableIndex, ecoRows-5, 6, String.valueOf(totalSavings));
				
				// The calculation-basis text is not written straight into the cell. A placeholder
				// marks the spot and replaceText fills it in, which lets the stamp line that
				// follows stay below it.
				ms.putTxtToCell(tableIndex, ecoRows-4, 1, "各栏目的计算依据\n"
						+ "{qs-casculBasis}\n\n\n"
						+ "\t\t\t\t\t\t\t\t\t\t完成单位财务专用章\n\n\n");
				ms.putTxtToCell(tableIndex, ecoRows-3, 1, "经济效益综述（限800字）");
				ms.putTxtToCell(tableIndex, ecoRows-1, 1, "6、社会效益（限800字）");
				
				if (detail != null) {
					ms.putTxtToCell(tableIndex, 2, 1, detail.getBackground());
					// A second placeholder follows the science content; it is replaced near the
					// end, either with an inserted template document or with nothing.
					ms.putTxtToCell(tableIndex, 4, 1, detail.getScienceCon()+"\n{qs-template}");
					ms.putTxtToCell(tableIndex, 6, 1, detail.getExtend());
					ms.putTxtToCell(tableIndex, 8, 1, detail.getEffect());
					ms.putTxtToCell(tableIndex, 10, 2, String.valueOf(detail.getInvest()));
					ms.putTxtToCell(tableIndex, 10, 4, String.valueOf(detail.getRecoverDate()));
					
					// The cursor goes to the document start before the replacement, so the search
					// covers the whole document written so far.
					ms.moveStart();
					ms.replaceText("{qs-casculBasis}", detail.getCasculBasis());
					
					ms.putTxtToCell(tableIndex, ecoRows-2, 1, detail.getEconomicBenefit());
					ms.putTxtToCell(tableIndex, ecoRows, 1, detail.getSocialeffect());
				}else{
					// Without a detail row the placeholder is still removed, so no marker text
					// remains in the saved form.
					ms.moveStart();
					ms.replaceText("{qs-casculBasis}", "");
				}
				
			tableIndex++;
			
			/*
			 * 五、本项目曾获科技奖励情况
			 */
			ms.moveEnd();
			ms.insertPageBreak();
			ms.insertText("五、本项目曾获科技奖励情况\n表5");
			
			int awardRows=0;
			if (awards.size() > 0) {
				// One header row, one row per award and one closing note row. Example: two awards
				// give four rows, awards in rows 2–3, note in row 4. No awards gives three rows,
				// leaving row 2 blank.
				awardRows=awards.size()+2;
			}else{
				awardRows=3;
			}
			
			ms.createTable("表5", 6, awardRows);
				
				// The note row is merged across all six columns before any text is written.
				ms.mergeCell(tableIndex, awardRows, 1, awardRows, 6);
				
				ms.putTxtToCell(tableIndex, 1, 1, "序号");
				ms.putTxtToCell(tableIndex, 1, 2, "获奖项目名称");
				ms.putTxtToCell(tableIndex, 1, 3, "获奖时间");
				ms.putTxtToCell(tableIndex, 1, 4, "奖励名称");
				ms.putTxtToCell(tableIndex, 1, 5, "奖励等级");
				ms.putTxtToCell(tableIndex, 1, 6, "授奖部门");
				
				if (awards.size() > 0) {
					// Row j holds award j-2 and shows sequence number j-1, so row 2 holds the
					// first award with "1".
					for (int j = 2; j < awardRows; j++) {
						ms.putTxtToCell(tableIndex, j, 1, Integer.toString(j-1));
						ms.putTxtToCell(tableIndex, j, 2, awards.get(j-2).getAwardName());
						ms.putTxtToCell(tableIndex, j, 3, awards.get(j-2).getAwardTime());
						ms.putTxtToCell(tableIndex, j, 4, awards.get(j-2).getName());
						ms.putTxtToCell(tableIndex, j, 5, awards.get(j-2).getAwardGrade());
						ms.putTxtToCell(tableIndex, j, 6, awards.get(j-2).getDepart());
					}
				}
				
				ms.putTxtToCell(tableIndex, awardRows, 1, "本表所填科技奖励是指本项目曾获得的国家、省部级、经科技部或北京市批准的社会力量设立的科技奖励情况，不包括商业性奖励。");
				
			tableIndex++;
			
			/*
			 * 六、主要完成单位情况
			 */
			ms.moveEnd();
			ms.insertPageBreak();
			ms.insertText("六、主要完成单位情况\n表6");
			if (units.size() > 0) {
				
				// Every unit gets a block of twelve rows, so two units make a 24-row table, the
				// second block starting at row 13.
				ms.createTable("表6", 6, 12*units.size());
				
				for (int m = 0; m < 12*units.size(); m++) {
					
					// k is the unit index. j is the
					// row inside the block: 1–11 for the first eleven rows and 0 for the twelfth,
					// the declaration. Example: m = 11 gives row 12, k = 0, j = 0; m = 12 gives
					// row 13, k = 1, j = 1. Every value 0–11 has a case.
					int k = m/12;
					int j = (m+1)%12;
					
					switch (j) {
						case 1:
							// Row 1 of a block merges columns 4–6 for the unit name, leaving
							// label, sort value, label, name.
							ms.mergeCell(tableIndex, m+1, 4, m+1, 6);
							ms.putTxtToCell(tableIndex, m+1, 1, "完成单位排序");
							ms.putTxtToCell(tableIndex, m+1, 2, String.valueOf(units.get(k).getSort()));
							ms.putTxtToCell(tableIndex, m+1, 3, "单位名称");
							ms.putTxtToCell(tableIndex, m+1, 4, units.get(k).getName());
							break;
							
						case 4:
							ms.putTxtToCell(tableIndex, m+1, 1, "单位性质");
							ms.putTxtToCell(tableIndex, m+1, 2, units.get(k).getNature());
							ms.putTxtToCell(tableIndex, m+1, 3, "单位类型");
							ms.putTxtToCell(tableIndex, m+1, 4, units.get(k).getType());
							ms.putTxtToCell(tableIndex, m+1, 5, "是否独立法人单位");
							ms.putTxtToCell(tableIndex, m+1, 6, units.get(k).getIsSeparateLegal());
							break;
							
						case 3:
							ms.mergeCell(tableIndex, m+1, 2, m+1, 4);
							ms.putTxtToCell(tableIndex, m+1, 1, "通讯地址 ");
							ms.putTxtToCell(tableIndex, m+1, 2, units.get(k).getAddress());
							ms.putTxtToCell(tableIndex, m+1, 3, "邮政编码");
							ms.putTxtToCell(tableIndex, m+1, 4, units.get(k).getPostcode());
							break;
						
						case 10:
							ms.mergeCell(tableIndex, m+1, 5, m+1, 6);
							ms.mergeCell(tableIndex, m+1, 2, m+1, 3);
							ms.putTxtToCell(tableIndex, m+1, 1, "项目联系人");
							ms.putTxtToCell(tableIndex, m+1, 2, units.get(k).getProContact());
							ms.putTxtToCell(tableIndex, m+1, 3, "项目联系人手机");
							ms.putTxtToCell(tableIndex, m+1, 4, units.get(k).getProTel());
							break;
							
						case 8:
							ms.mergeCell(tableIndex, m+1, 5, m+1, 6);
							ms.mergeCell(tableIndex, m+1, 2, m+1, 3);
							ms.putTxtToCell(tableIndex, m+1, 1, "单位传真");
							ms.putTxtToCell(tableIndex, m+1, 2, units.get(k).getFax());
							ms.putTxtToCell(tableIndex, m+1, 3, "单位联系人手机");
							ms.putTxtToCell(tableIndex, m+1, 4, units.get(k).getTel());
							break;
							
						case 9:
							ms.mergeCell(tableIndex, m+1, 3, m+1, 6);
							ms.mergeCell(tableIndex, m+1, 1, m+1, 2);
							ms.putTxtToCell(tableIndex, m+1, 1, "单位联系人电子邮箱");
							ms.putTxtToCell(tableIndex, m+1, 2, units.get(k).getEmail());
							break;
							
						case 5:
							ms.mergeCell(tableIndex, m+1, 5, m+1, 6);
							ms.mergeCell(tableIndex, m+1, 2, m+1, 3);
							ms.putTxtToCell(tableIndex, m+1, 1, "企业注册号 ");
							ms.putTxtToCell(tableIndex, m+1, 2, units.get(k).getRegisteNum());
							ms.putTxtToCell(tableIndex, m+1, 3, "组织机构代码");
							ms.putTxtToCell(tableIndex, m+1, 4, units.get(k).getOrganizationCode());
							break;
							
						case 6:
							ms.mergeCell(tableIndex, m+1, 5, m+1, 6);
							ms.mergeCell(tableIndex, m+1, 2, m+1, 3);
							ms.putTxtToCell(tableIndex, m+1, 1, "单位所在地区 ");
							ms.putTxtToCell(tableIndex, m+1, 2, units.get(k).getZone());
							ms.putTxtToCell(tableIndex, m+1, 3, "单位网址");
							ms.putTxtToCell(tableIndex, m+1, 4, units.get(k).getWeb());
							break;
							
						case 7:
							ms.mergeCell(tableIndex, m+1, 5, m+1, 6);
							ms.mergeCell(tableIndex, m+1, 2, m+1, 3);
							ms.putTxtToCell(tableIndex, m+1, 1, "单位联系人 ");
							ms.putTxtToCell(tableIndex, m+1, 2, units.get(k).getContact());
							ms.putTxtToCell(tableIndex, m+1, 3, "单位联系人电话");
							ms.putTxtToCell(tableIndex, m+1, 4, units.get(k).getPhone());
							break;
							
						case 2:
							ms.mergeCell(tableIndex, m+1, 2, m+1, 6);
							ms.putTxtToCell(tableIndex, m+1, 1, "对申报项目作出的主要贡献（限100字）");
							ms.putTxtToCell(tableIndex, m+1, 2, units.get(k).getContribute());
							break;
						case 0:
							ms.mergeCell(tableIndex, m+1, 2, m+1, 6);
							ms.putTxtToCell(tableIndex, m+1, 1, "声明");
							// The label cell is selected first because the vertical alignment call
							// acts on the current selection rather than on a cell argument.
							ms.setTableCellSelected(tableIndex, m+1, 1);
							ms.setCellVerticalAlign(1);
							ms.putTxtToCell(tableIndex, m+1, 2, "\t本单位严格按照《通州区科学技术奖励办法》及其实施细则的有关规定和北京市通州区科学技术委员会对申报工作的具体要求，如实提供了本申报推荐书及相关材料，且不存在任何违反《中华人民共和国保守国家秘密法》和《科学技术保密规定》等相关法律法规及侵犯他人知识产权的情形。本单位是独立法人机构。如有不，本单位愿意承担相关后果并接受相应的处理。\n\n\n"
									+ "\t\t\t\t\t\t\t\t\t\t单位（公章）\n"
									+ "\t\t\t\t\t\t\t\t\t\t\t\t年\t月\t日");
							break;
						case 11:
							ms.mergeCell(tableIndex, m+1, 3, m+1, 6);
							ms.mergeCell(tableIndex, m+1, 1, m+1, 2);
							ms.putTxtToCell(tableIndex, m+1, 1, "项目联系人电子邮箱");
							ms.putTxtToCell(tableIndex, m+1, 2, units.get(k).getProEmail());
							break;
						default:
							break;
					}
				}
			} else {
				// 没有完成单位情况列表
				ms.createTable("表6", 6, 12);
				
				// With no units, a single empty twelve-row block is drawn with the same merges and
				// labels as one populated block, so the printed form still has the fields to fill
				// in by hand.
				ms.mergeCell(tableIndex, 1, 4, 1, 6);
				ms.mergeCell(tableIndex, 2, 2, 2, 6);
				ms.mergeCell(tableIndex, 3, 2, 3, 4);
				
				ms.mergeCell(tableIndex, 5, 5, 5, 6);
				ms.mergeCell(tableIndex, 5, 2, 5, 3);
				ms.mergeCell(tableIndex, 6, 5, 6, 6);
				ms.mergeCell(tableIndex, 6, 2, 6, 3);
				
				ms.mergeCell(tableIndex, 7, 5, 7, 6);
				ms.mergeCell(tableIndex, 7, 2, 7, 3);
				ms.mergeCell(tableIndex, 8, 5, 8, 6);
				ms.mergeCell(tableIndex, 8, 2, 8, 3);
				
				ms.mergeCell(tableIndex, 9, 3, 9, 6);
				ms.mergeCell(tableIndex, 9, 1, 9, 2);
				ms.mergeCell(tableIndex, 10, 5, 10, 6);
				ms.mergeCell(tableIndex, 10, 2, 10, 3);
				ms.mergeCell(tableIndex, 11, 3, 11, 6);
				ms.mergeCell(tableIndex, 11, 1, 11, 2);
				ms.mergeCell(tableIndex, 12, 2, 12, 6);
				
				ms.putTxtToCell(tableIndex, 1, 1, "完成单位排序");
				ms.putTxtToCell(tableIndex, 1, 3, "单位名称");
				ms.putTxtToCell(tableIndex, 2, 1, "对申报项目做出的主要贡献（限100字）");
				ms.putTxtToCell(tableIndex, 3, 1, "通讯地址");
				ms.putTxtToCell(tableIndex, 3, 3, "邮政编码");
				ms.putTxtToCell(tableIndex, 4, 1, "单位性质");
				ms.putTxtToCell(tableIndex, 4, 3, "单位类型");
				ms.putTxtToCell(tableIndex, 4, 5, "是否独立法人单位");
				ms.putTxtToCell(tableIndex, 5, 1, "企业注册号");
				ms.putTxtToCell(tableIndex, 5, 3, "组织机构代码");
				ms.putTxtToCell(tableIndex, 6, 1, "单位所在地区");
				ms.putTxtToCell(tableIndex, 6, 3, "单位网址");
				ms.putTxtToCell(tableIndex, 7, 1, "单位联系人");
				ms.putTxtToCell(tableIndex, 7, 3, "单位联系人电话");
				ms.putTxtToCell(tableIndex, 8, 1, "单位传真");
				ms.putTxtToCell(tableIndex, 8, 3, "单位联系人手机");
				ms.putTxtToCell(tableIndex, 9, 1, "单位联系人电子邮箱");
				ms.putTxtToCell(tableIndex, 10, 1, "项目联系人");
				ms.putTxtToCell(tableIndex, 10, 3, "项目联系人手机");
				ms.putTxtToCell(tableIndex, 11, 1, "项目联系人电子邮箱");
				ms.putTxtToCell(tableIndex, 12, 1, "声明");
				ms.setTableCellSelected(tableIndex, 12, 1);
				ms.setCellVerticalAlign(1);
				ms.putTxtToCell(tableIndex, 12, 2, "\t本单位严格按照《通州区科学技术奖励办法》及其实施细则的有关规定和北京市通州区科学技术委员会对申报工作的具体要求，如实提供了本申报推荐书及相关材料，且不存在任何违反《中华人民共和国保守国家秘密法》和《科学技术保密规定》等相关法律法规及侵犯他人知识产权的情形。本单位是独立法人机构。如有不，本单位愿意承担相关后果并接受相应的处理。\n\n\n"
						+ "\t\t\t\t\t\t\t\t\t\t单位（公章）\n"
						+ "\t\t\t\t\t\t\t\t\t\t\t\t年\t月\t日");
			}
			tableIndex++;
			
			/*
			 * 七、主要完成人情况
			 */
			ms.moveEnd();
			ms.insertPageBreak();
			ms.insertText("七、主要完成人情况\n表7");
			if (people.size() > 0){
				// Each person gets a thirteen-row block in an eight-column table.
				ms.createTable("表7", 8, 13*people.size());
				for (int m= 0; m < 13*people.size(); m++) {
					int k = m/13;
					// Example: m = 12 gives row 13, person 0, j = 0, the declaration. m = 13 gives
					// row 14, person 1, j = 1, the first row of the next block.
					int j = (m+1)%13;
					
					switch (j) {
						case 1:
							ms.putTxtToCell(tableIndex, m+1, 1, "完成人排序");
							ms.putTxtToCell(tableIndex, m+1, 2, String.valueOf(people.get(k).getSort()));
							ms.putTxtToCell(tableIndex, m+1, 3, "姓名");
							ms.putTxtToCell(tableIndex, m+1, 4, people.get(k).getName());
							ms.putTxtToCell(tableIndex, m+1, 5, "性别 ");
							ms.putTxtToCell(tableIndex, m+1, 6, people.get(k).getSex());
							ms.putTxtToCell(tableIndex, m+1, 7, "民族");
							ms.putTxtToCell(tableIndex, m+1, 8, people.get(k).getNation());
							break;
							
						case 2:
							// Merging columns 6–8 leaves six cells, so the identity number goes
							// into cell 6.
							ms.mergeCell(tableIndex, m+1, 6, m+1, 8);
							ms.putTxtToCell(tableIndex, m+1, 1, "出生地");
							ms.putTxtToCell(tableIndex, m+1, 2, people.get(k).getBirthplace());
							ms.putTxtToCell(tableIndex, m+1, 3, "出生日期");
							ms.putTxtToCell(tableIndex, m+1, 4, people.get(k).getBirthdate());
							ms.putTxtToCell(tableIndex, m+1, 5, "身份证号");
							ms.putTxtToCell(tableIndex, m+1, 6, people.get(k).getIdNumber());
							break;
							
						case 3:
							ms.mergeCell(tableIndex, m+1, 6, m+1, 8);
							ms.putTxtToCell(tableIndex, m+1, 1, "文化程度");
							ms.putTxtToCell(tableIndex, m+1, 2, people.get(k).getEduLweval());
							ms.putTxtToCell(tableIndex, m+1, 3, "毕业时间");
							ms.putTxtToCell(tableIndex, m+1, 4, people.get(k).getGraduateTime());
							ms.putTxtToCell(tableIndex, m+1, 5, "是否归国人员");
							ms.putTxtToCell(tableIndex, m+1, 6, people.get(k).getIsHomecoming());
							break;
							
						case 4:
							ms.mergeCell(tableIndex, m+1, 6, m+1, 8);
							ms.mergeCell(tableIndex, m+1, 2, m+1, 4);
							ms.putTxtToCell(tableIndex, m+1, 1, "工作单位");
							ms.putTxtToCell(tableIndex, m+1, 2, people.get(k).getCompany());
							ms.putTxtToCell(tableIndex, m+1, 3, "联系电话");
							ms.putTxtToCell(tableIndex, m+1, 4, people.get(k).getPhone());
							break;
							
						case 5:
							ms.mergeCell(tableIndex, m+1, 6, m+1, 8);
							ms.mergeCell(tableIndex, m+1, 2, m+1, 4);
							ms.putTxtToCell(tableIndex, m+1, 1, "电子邮箱");
							ms.putTxtToCell(tableIndex, m+1, 2, people.get(k).getEmail());
							ms.putTxtToCell(tableIndex, m+1, 3, "手机");
							ms.putTxtToCell(tableIndex, m+1, 4, people.get(k).getTel());
							break;
							
						case 6:
							ms.mergeCell(tableIndex, m+1, 2, m+1, 8);
							ms.putTxtToCell(tableIndex, m+1, 1, "通讯地址");
							ms.putTxtToCell(tableIndex, m+1, 2, people.get(k).getAddress());
							break;
							
						case 7:
							ms.mergeCell(tableIndex, m+1, 5, m+1, 6);
							ms.mergeCell(tableIndex, m+1, 2, m+1, 3);
							ms.putTxtToCell(tableIndex, m+1, 1, "毕业学校");
							ms.putTxtToCell(tableIndex, m+1, 2, people.get(k).getGraduateSchool());
							ms.putTxtToCell(tableIndex, m+1, 3, "专业");
							ms.putTxtToCell(tableIndex, m+1, 4, people.get(k).getMajor());
							ms.putTxtToCell(tableIndex, m+1, 5, "学位");
							ms.putTxtToCell(tableIndex, m+1, 6, people.get(k).getDegree());
							break;
							
						case 8:
							ms.mergeCell(tableIndex, m+1, 5, m+1, 6);
							ms.mergeCell(tableIndex, m+1, 2, m+1, 3);
							ms.putTxtToCell(tableIndex, m+1, 1, "现从事专业");
							ms.putTxtToCell(tableIndex, m+1, 2, people.get(k).getProfession());
							ms.putTxtToCell(tableIndex, m+1, 3, "技术职称");
							ms.putTxtToCell(tableIndex, m+1, 4, people.get(k).getTechTitle());
							ms.putTxtToCell(tableIndex, m+1, 5, "行政职务");
							ms.putTxtToCell(tableIndex, m+1, 6, people.get(k).getAdminPost());
							break;
							
						case 9:
							ms.mergeCell(tableIndex, m+1, 2, m+1, 8);
							ms.putTxtToCell(tableIndex, m+1, 1, "熟悉学科");
							ms.putTxtToCell(tableIndex, m+1, 2, people.get(k).getFamiliarSubject());
							break;
							
						case 10:
							ms.mergeCell(tableIndex, m+1, 2, m+1, 8);
							ms.putTxtToCell(tableIndex, m+1, 1, "曾获科技奖励情况");
							ms.putTxtToCell(tableIndex, m+1, 2, people.get(k).getTechAward());
							break;
							
						case 11:
							// Three merges right to left leave cells [1-2], [3-4], 5 and [6-8];
							// label and value pairs then use cells 1–4.
							ms.mergeCell(tableIndex, m+1, 6, m+1, 8);
							ms.mergeCell(tableIndex, m+1, 3, m+1, 4);
							ms.mergeCell(tableIndex, m+1, 1, m+1, 2);
							ms.putTxtToCell(tableIndex, m+1, 1, "参加本项目的其实时间");
							ms.putTxtToCell(tableIndex, m+1, 2, people.get(k).getStartTime());
							ms.putTxtToCell(tableIndex, m+1, 3, "完成时间");
							ms.putTxtToCell(tableIndex, m+1, 4, people.get(k).getEndTime());
							break;
							
						case 0:
							// The last row of every block is the signature declaration, merged
							// over columns 2–8.
							ms.mergeCell(tableIndex, m+1, 2, m+1, 8);
							ms.putTxtToCell(tableIndex, m+1, 1, "声明");
							ms.setTableCellSelected(tableIndex, m+1, 1);
							ms.setCellVerticalAlign(1);
							ms.putTxtToCell(tableIndex, m+1, 2, "\t本人严格按照《通州区科学技术奖励办法》及其实施细则的有关规定和北京市通州区科学技术委员会对申报工作的具体要求，如实提供了本申报推荐书及相关材料，且不存在任何违反《中华人民共和国保守国家秘密法》和《科学技术保密规定》等相关法律法规及侵犯他人知识产权的情形。本单位是独立法人机构。如有不符， 本人愿意承担相关后果并接受相应的处理。\n\n\n"
									+ "\t\t\t\t\t\t\t\t\t\t本人签字：\n"
									+ "\t\t\t\t\t\t\t\t\t\t\t\t\t年\t月\t 日");
							break;
						
						case 12:
							ms.mergeCell(tableIndex, m+1, 2, m+1, 8);
							ms.putTxtToCell(tableIndex, m+1, 1, "对本项目主要实质性贡献(限100字)");
							ms.putTxtToCell(tableIndex, m+1, 2, people.get(k).getContribute());
							break;
							
						default:
							break;
					}
				}
			} else {
				// 没有主要完成人情况列表
				ms.createTable("表7", 8, 13);
				
				// With no people, one empty thirteen-row block is drawn with its labels, so the
				// form can be filled in by hand.
				ms.mergeCell(tableIndex, 2, 6, 2, 8);
				ms.mergeCell(tableIndex, 3, 7, 3, 8);
				ms.mergeCell(tableIndex, 3, 5, 3, 6);
				ms.mergeCell(tableIndex, 4, 6, 4, 8);
				ms.mergeCell(tableIndex, 4, 2, 4, 4);
				ms.mergeCell(tableIndex, 5, 6, 5, 8);
				ms.mergeCell(tableIndex, 5, 2, 5, 4);
				ms.mergeCell(tableIndex, 6, 2, 6, 8);
				
				ms.mergeCell(tableIndex, 7, 5, 7, 6);
				ms.mergeCell(tableIndex, 7, 2, 7, 3);
				ms.mergeCell(tableIndex, 8, 5, 8, 6);
				ms.mergeCell(tableIndex, 8, 2, 8, 3);
				ms.mergeCell(tableIndex, 9, 2, 9, 8);
				ms.mergeCell(tableIndex, 10, 2, 10, 8);
				ms.mergeCell(tableIndex, 11, 7, 11, 8);
				ms.mergeCell(tableIndex, 11, 4, 11, 5);
				ms.mergeCell(tableIndex, 11, 1, 11, 3);
				ms.mergeCell(tableIndex, 12, 2, 12, 8);
				ms.mergeCell(tableIndex, 13, 2, 13, 8);
				
				ms.putTxtToCell(tableIndex, 1, 1, "完成人排序");
				ms.putTxtToCell(tableIndex, 1, 3, "姓名");
				ms.putTxtToCell(tableIndex, 1, 5, "性别");
				ms.putTxtToCell(tableIndex, 1, 7, "民族");
				ms.putTxtToCell(tableIndex, 2, 1, "出生地");
				ms.putTxtToCell(tableIndex, 2, 3, "出生日期");
				ms.putTxtToCell(tableIndex, 2, 5, "身份证号");
				ms.putTxtToCell(tableIndex, 3, 1, "文化程度");
				ms.putTxtToCell(tableIndex, 3, 3, "毕业时间");
				ms.putTxtToCell(tableIndex, 3, 5, "是否归国人员");
				ms.putTxtToCell(tableIndex, 4, 1, "工作单位");
				ms.putTxtToCell(tableIndex, 4, 3, "联系电话");
				ms.putTxtToCell(tableIndex, 5, 1, "电子邮箱");
				ms.putTxtToCell(tableIndex, 5, 3, "手机");
				ms.putTxtToCell(tableIndex, 6, 1, "通讯地址");
				ms.putTxtToCell(tableIndex, 7, 1, "毕业学校");
				ms.putTxtToCell(tableIndex, 7, 3, "专业");
				ms.putTxtToCell(tableIndex, 7, 5, "学位");
				ms.putTxtToCell(tableIndex, 8, 1, "现从事专业");
				ms.putTxtToCell(tableIndex, 8, 3, "技术职称");
				ms.putTxtToCell(tableIndex, 8, 5, "行政职务");
				ms.putTxtToCell(tableIndex, 9, 1, "熟悉学科");
				ms.putTxtToCell(tableIndex, 10, 1, "曾获科技\n奖励情况");
				ms.putTxtToCell(tableIndex, 11, 1, "参加本项目的起始时间");
				ms.putTxtToCell(tableIndex, 11, 3, "完成时间");
				ms.putTxtToCell(tableIndex, 12, 1, "对本项目主\n要实质性贡\n献（限100字）");
				ms.putTxtToCell(tableIndex, 13, 1, "声明");
				ms.setTableCellSelected(tableIndex, 13, 1);
				ms.setCellVerticalAlign(1);
				ms.putTxtToCell(tableIndex, 13, 2, "\t本人严格按照《通州区科学技术奖励办法》及其实施细则的有关规定和北京市通州区科学技术委员会对申报工作的具体要求，如实提供了本申报推荐书及相关材料，且不存在任何违反《中华人民共和国保守国家秘密法》和《科学技术保密规定》等相关法律法规及侵犯他人知识产权的情形。本单位是独立法人机构。如有不符， 本人愿意承担相关后果并接受相应的处理。\n\n\n"
							+ "\t\t\t\t\t\t\t\t\t\t本人签字：\n"
							+ "\t\t\t\t\t\t\t\t\t\t\t\t\t年\t月\t 日");
			
			}
			tableIndex++;
			// 输入脚注
			ms.moveEnd();
			// The note is appended right after table 7, without a page break, so it lands on the
			// same page as the signatures.
			ms.insertText("注：完成人必须使用签字笔亲自在此页签字。\n");
			
			/*
			 * 八、主要证明目录
			 */
			ms.moveEnd();
			ms.insertText("八、主要证明目录\n表8");
			
			// Seven sub-sections each take a title row and a header row, which is fourteen. Each
			// empty list then adds one blank row.
			int proofRows = 14;// 表格行数
			
			if (proof1.size() == 0) {
				proofRows++;
			}
			if (proof2.size() == 0) {
				proofRows++;
			}
			if (proof3.size() == 0) {
				proofRows++;
			}
			if (proof4.size() == 0) {
				proofRows++;
			}
			if (proof5.size() == 0) {
				proofRows++;
			}
			if (proof6.size() == 0) {
				proofRows++;
			}
			if (proof7.size() == 0) {
				proofRows++;
			}
			
			// Example: two proof1 rows and every other list empty give 14 + 6 + 2 = 22 rows.
			proofRows += (proof1.size() + proof2.size() + proof3.size() + proof4.size() + 
					proof5.size() + proof6.size() + proof7.size());
			
			int proofOffset = 0;// 记录总行数偏移量
			
			// All seven sub-sections share one seven-column table, and their positions are
			// computed from proofOffset instead of from separate tables.
			ms.createTable("表8", 7, proofRows);
			
			ms.mergeCell(tableIndex, 1, 1, 1, 7);
			ms.putTxtToCell(tableIndex, 1, 1, "1、知识产权目录（只填已授权知识产权证明）");
			
			ms.mergeCell(tableIndex, 2, 4, 2, 5);
			ms.mergeCell(tableIndex, 2, 2, 2, 3);
			ms.putTxtToCell(tableIndex, 2, 1, "序号");
			ms.putTxtToCell(tableIndex, 2, 2, "授权项目名称 ");
			ms.putTxtToCell(tableIndex, 2, 3, "知识产权类别");
			ms.putTxtToCell(tableIndex, 2, 4, "国（区）别 ");
			ms.putTxtToCell(tableIndex, 2, 5, "授权号");
			// Sub-section 1 uses fixed rows: title 1, header 2, data from row 3.
			for (int m = 0; m < proof1.size(); m++) {
				ms.mergeCell(tableIndex, m + 3, 4, m + 3, 5);
				ms.mergeCell(tableIndex, m + 3, 2, m + 3, 3);
				ms.putTxtToCell(tableIndex, m + 3, 1, String.valueOf(m+1));
				ms.putTxtToCell(tableIndex, m + 3, 2, proof1.get(m).getName());
				ms.putTxtToCell(tableIndex, m + 3, 3, proof1.get(m).getCategory());
				ms.putTxtToCell(tableIndex, m + 3, 4, proof1.get(m).getCountry());
				ms.putTxtToCell(tableIndex, m + 3, 5, proof1.get(m).getAuthorizationNum());
			}
			// proofOffset counts data rows used so far, at least one per sub-section. Sub-section
			// i's title then sits at proofOffset + 2i - 1. Example: two proof1 rows make the
			// proof2 title row 5.
			proofOffset += proof1.size()==0? 1:proof1.size();
			
			ms.mergeCell(tableIndex, proofOffset + 3, 1, proofOffset + 3, 7);
			
			ms.putTxtToCell(tableIndex, proofOffset + 3, 1, "2、主要技术评价证明目录");

			ms.mergeCell(tableIndex, proofOffset + 4, 4, proofOffset + 4, 5);
			ms.putTxtToCell(tableIndex, proofOffset + 4, 1, "序号");
			ms.putTxtToCell(tableIndex, proofOffset + 4, 2, "项目名称");
			ms.putTxtToCell(tableIndex, proofOffset + 4, 3, "评价形式");
			ms.putTxtToCell(tableIndex, proofOffset + 4, 4, "组织评价单位");
			ms.putTxtToCell(tableIndex, proofOffset + 4, 5, "评价时间");
			ms.putTxtToCell(tableIndex, proofOffset + 4, 6, "评价水平");

			for (int j = 0; j < proof2.size(); j++) {
				ms.mergeCell(tableIndex, proofOffset + 5 + j, 4, proofOffset + 5 + j, 5);
				ms.putTxtToCell(tableIndex, proofOffset + 5 + j, 1, String.valueOf(j+1));
				ms.putTxtToCell(tableIndex, proofOffset + 5 + j, 2, proof2.get(j).getName());
				ms.putTxtToCell(tableIndex, proofOffset + 5 + j, 3, proof2.get(j).getEvaluationForm());
				ms.putTxtToCell(tableIndex, proofOffset + 5 + j, 4, proof2.get(j).getOrganizationUnit());
				ms.putTxtToCell(tableIndex, proofOffset + 5 + j, 5, proof2.get(j).getEvaluationTime());
				ms.putTxtToCell(tableIndex, proofOffset + 5 + j, 6, proof2.get(j).getEvaluationLeval());
			}
			// Example: with proofOffset 2 and no proof2 rows, row 7 stays blank, proofOffset
			// becomes 3, and the proof3 title lands on row 8.
			proofOffset += proof2.size()==0? 1:proof2.size();
			
			ms.mergeCell(tableIndex, proofOffset + 5, 1, proofOffset + 5, 7);
			ms.putTxtToCell(tableIndex, proofOffset + 5, 1, "3、产品技术标准目录");

			ms.mergeCell(tableIndex, proofOffset + 6, 6, proofOffset + 6, 7);
			ms.mergeCell(tableIndex, proofOffset + 6, 4, proofOffset + 6, 5);
			ms.mergeCell(tableIndex, proofOffset + 6, 2, proofOffset + 6, 3);
			ms.putTxtToCell(tableIndex, proofOffset + 6, 1, "序号");
			ms.putTxtToCell(tableIndex, proofOffset + 6, 2, "标准名称");
			ms.putTxtToCell(tableIndex, proofOffset + 6, 3, "类别");
			ms.putTxtToCell(tableIndex, proofOffset + 6, 4, "标准号/备案号");
			
			for (int m = 0; m < proof3.size(); m++) {
				ms.mergeCell(tableIndex, proofOffset + 7 + m, 6, proofOffset + 7 + m, 7);
				ms.mergeCell(tableIndex, proofOffset + 7 + m, 4, proofOffset + 7 + m, 5);
				ms.mergeCell(tableIndex, proofOffset + 7 + m, 2, proofOffset + 7 + m, 3);
				ms.putTxtToCell(tableIndex, proofOffset + 7 + m, 1, String.valueOf(m+1));
				ms.putTxtToCell(tableIndex, proofOffset + 7 + m, 2, proof3.get(m).getName());
				ms.putTxtToCell(tableIndex, proofOffset + 7 + m, 3, proof3.get(m).getCategory());
				ms.putTxtToCell(tableIndex, proofOffset + 7 + m, 4, proof3.get(m).getStandardNo());
			}
			// The same rule places the proof4 title at proofOffset + 7, one row below the last
			// proof3 data row or the blank row.
			proofOffset += proof3.size()==0? 1:proof3.size();
			ms.mergeCell(tableIndex, proofOffset + 7, 1, proofOffset + 7, 7);
			ms.putTxtToCell(tableIndex, proofOffset + 7, 1, "4、检测机构出具的产品检测报告等目录");
			
			ms.mergeCell(tableIndex, proofOffset + 8, 5, proofOffset + 8, 6);
			ms.mergeCell(tableIndex, proofOffset + 8, 3, proofOffset + 8, 4);
			ms.putTxtToCell(tableIndex, proofOffset + 8, 1, "序号");
			ms.putTxtToCell(tableIndex, proofOffset + 8, 2, "检测机构 ");
			ms.putTxtToCell(tableIndex, proofOffset + 8, 3, "委托单位 ");
			ms.putTxtToCell(tableIndex, proofOffset + 8, 4, "被检测产品名称");
			ms.putTxtToCell(tableIndex, proofOffset + 8, 5, "证书编号");

			for (int i = 0; i < proof4.size(); i++) {
				ms.mergeCell(tableIndex, proofOffset + 9 + i, 5, proofOffset + 9 + i, 6);
				ms.mergeCell(tableIndex, proofOffset + 9 + i, 3, proofOffset + 9 + i, 4);
				ms.putTxtToCell(tableIndex, proofOffset + 9 + i, 1, String.valueOf(i+1));
				ms.putTxtToCell(tableIndex, proofOffset + 9 + i, 2, proof4.get(i).getTestOrg());
				ms.putTxtToCell(tableIndex, proofOffset + 9 + i, 3, proof4.get(i).getClient());
				ms.putTxtToCell(tableIndex, proofOffset + 9 + i, 4, proof4.get(i).getProName());
				ms.putTxtToCell(tableIndex, proofOffset + 9 + i, 5, proof4.get(i).getCertificateNo());
			}
			proofOffset += proof4.size()==0? 1:proof4.size();
			
			ms.mergeCell(tableIndex, proofOffset + 9, 1, proofOffset + 9, 7);
			
			ms.putTxtToCell(tableIndex, proofOffset + 9, 1, "5、国家法律法规要求的行业审批文件等目录");

			ms.mergeCell(tableIndex, proofOffset + 10, 2, proofOffset + 10, 3);
			ms.putTxtToCell(tableIndex, proofOffset + 10, 1, "序号");
			ms.putTxtToCell(tableIndex, proofOffset + 10, 2, "审批文件名称 ");
			ms.putTxtToCell(tableIndex, proofOffset + 10, 3, "产品名称 ");
			ms.putTxtToCell(tableIndex, proofOffset + 10, 4, "审批单位");
			ms.putTxtToCell(tableIndex, proofOffset + 10, 5, "审批时间");
			ms.putTxtToCell(tableIndex, proofOffset + 10, 6, "申请单位");
			
			for (int m = 0; m < proof5.size(); m++) {
				ms.mergeCell(tableIndex, proofOffset + 11 + m, 2, proofOffset + 11 + m, 3);
				ms.putTxtToCell(tableIndex, proofOffset + 11 + m, 1, String.valueOf(m+1));
				ms.putTxtToCell(tableIndex, proofOffset + 11 + m, 2, proof5.get(m).getDocName());
				ms.putTxtToCell(tableIndex, proofOffset + 11 + m, 3, proof5.get(m).getProName());
				ms.putTxtToCell(tableIndex, proofOffset + 11 + m, 4, proof5.get(m).getExamUnit());
				ms.putTxtToCell(tableIndex, proofOffset + 11 + m, 5, proof5.get(m).getExamDate());
				ms.putTxtToCell(tableIndex, proofOffset + 11 + m, 6, proof5.get(m).getAppUnit());
			}
			proofOffset += proof5.size()==0? 1:proof5.size();
			
			ms.mergeCell(tableIndex, proofOffset + 11, 1, proofOffset + 11, 7);
			ms.putTxtToCell(tableIndex, proofOffset + 11, 1, "6、应用证明材料目录");

			// Sub-section 6 has no merges and uses all seven columns.
			ms.putTxtToCell(tableIndex, proofOffset + 12, 1, "序号");
			ms.putTxtToCell(tableIndex, proofOffset + 12, 2, "应用单位名称");
			ms.putTxtToCell(tableIndex, proofOffset + 12, 3, "联系人");
			ms.putTxtToCell(tableIndex, proofOffset + 12, 4, "电话");
			ms.putTxtToCell(tableIndex, proofOffset + 12, 5, "应用起始时间");
			ms.putTxtToCell(tableIndex, proofOffset + 12, 6, "应用完成时间");
			ms.putTxtToCell(tableIndex, proofOffset + 12, 7, "使用项目产生经济效益(万元)");
			
			for (int m = 0; m < proof6.size(); m++) {
				ms.putTxtToCell(tableIndex, proofOffset + 13 + m, 1, String.valueOf(m+1));
				ms.putTxtToCell(tableIndex, proofOffset + 13 + m, 2, proof6.get(m).getUnit());
				ms.putTxtToCell(tableIndex, proofOffset + 13 + m, 3, proof6.get(m).getContact());
				ms.putTxtToCell(tableIndex, proofOffset + 13 + m, 4, proof6.get(m).getPhone());
				ms.putTxtToCell(tableIndex, proofOffset + 13 + m, 5, proof6.get(m).getStartTime());
				ms.putTxtToCell(tableIndex, proofOffset + 13 + m, 6, proof6.get(m).getEndTime());
				ms.putTxtToCell(tableIndex, proofOffset + 13 + m, 7, proof6.get(m).getBenefit());
			}
			proofOffset += proof6.size()==0? 1:proof6.size();
			
			ms.mergeCell(tableIndex, proofOffset + 13, 1, proofOffset + 13, 7);
			ms.putTxtToCell(tableIndex, proofOffset + 13, 1, "7、其他证明材料目录（包括代表性论文发表及被他人引用情况，科普作品的出版及发行情况等）");
			
			ms.mergeCell(tableIndex, proofOffset + 14, 3, proofOffset + 14, 7);
			ms.putTxtToCell(tableIndex, proofOffset + 14, 1, "序号");
			ms.putTxtToCell(tableIndex, proofOffset + 14, 2, "名称 ");
			ms.putTxtToCell(tableIndex, proofOffset + 14, 3, "描述");
			
			// The proof7 rows end the table, so proofOffset is not updated after them; the last
			// data row equals proofRows.
			for (int m = 0; m < proof7.size(); m++) {
				ms.mergeCell(tableIndex, proofOffset + 15 + m, 3, proofOffset + 15 + m, 7);
				ms.putTxtToCell(tableIndex, proofOffset + 15 + m, 1, String.valueOf(m+1));
				ms.putTxtToCell(tableIndex, proofOffset + 15 + m, 2, proof7.get(m).getName());
				ms.putTxtToCell(tableIndex, proofOffset + 15 + m, 3, proof7.get(m).getDescrip());
			}
			
			tableIndex++;
			
			/*
			 * 九、推荐单位意见
			 */
			ms.moveEnd();
			ms.insertPageBreak();
			ms.insertText("九、推荐单位意见\n表9");
			// Six columns and three rows: instruction, opinion text and declaration.
			ms.createTable("表9", 6, 3);
				
				ms.mergeCell(tableIndex, 1, 1, 1, 6);
				ms.mergeCell(tableIndex, 2, 1, 2, 6);
				ms.mergeCell(tableIndex, 3, 2, 3, 6);
				
				ms.putTxtToCell(tableIndex, 1, 1, "（限400字）");
				// A missing recommendation gives a run of blank lines, which keeps room for a
				// handwritten opinion.
				ms.putTxtToCell(tableIndex, 2, 1, recommend == null? "\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n":recommend.getContent());
				ms.setRowHeight(200, 2);
				
				ms.putTxtToCell(tableIndex, 3, 1, "声明");
				ms.setTableCellSelected(tableIndex, 3, 1);
				ms.setCellVerticalAlign(1);
				ms.putTxtToCell(tableIndex, 3, 2, "\t我单位严格按照《通州区科学技术奖励办法》及其实施细则的有关规定和北京市通州区科学技术委员会对推荐工作的具体要求，对申报推荐书及全部附件材料进行了严格审查，确认该项目符合《通州区科学技术奖励办法实施细则》规定的推荐资格条件，推荐材料全部内容属实，且不存在任何违反《中华人民共和国保守国家秘密法》和《科学技术保密规定》等相关法律法规及侵犯他人知识产权的情形。\n"
						+ "\t我单位承诺将严格按照通州区科学技术奖励工作的相关规定和要求，认真履行作为推荐单位的义务并承担相应的责任。\n\n\n"
							+ "\t\t\t\t\t\t\t\t\t\t推荐单位（公章）\n"
							+ "\t\t\t\t\t\t\t\t\t\t\t\t年\t月\t日\n\n");
			tableIndex++;
			
			/*
			 * 十、主要附件目录
			 */
			ms.moveEnd();
			ms.insertPageBreak();
			ms.insertText("十、主要附件目录\n表10");
			
			ms.moveStart();
			
			ms.createTable("表10", 1, 2);
			
			// Row 1 holds fixed instructions, and row 2 holds the attachment list when there is
			// one.
			ms.putTxtToCell(tableIndex, 1, 1, "说明:需列出所提供的所有附件的清单，并按下列顺序排列:\n"
					+ "1、知识产权证明\n"
					+ "2、评价证明及国家法律法规要求审批的批准文件\n"
					+ "3、产品技术标准\n"
					+ "4、应用证明（必须提供一份原件）\n"
					+ "5、其他证明");
			
			// Titles are numbered from 1 and joined with line breaks. Example: titles A and B give
			// "1、A\n2、B". An empty list leaves row 2 blank.
			if (proofAttachments.size() > 0) {
				StringBuilder sb = new StringBuilder();
				for (int m = 0; m < proofAttachments.size(); m++) {
					if (m == proofAttachments.size()-1) {	//最后一条附件不加"\n"
						sb.append(Integer.toString(m+1)).append("、").append(proofAttachments.get(m).getTitle());
					}else{
						sb.append(Integer.toString(m+1)).append("、").append(proofAttachments.get(m).getTitle()).append("\n");
					}
				}
				
				ms.putTxtToCell(tableIndex, 2, 1, sb.toString());
			}
			
			ms.moveEnd();
			ms.insertText("注：提交的附件材料请按表中目录顺序装订。\n");
			
			/*
			 * 设置字体
			 */
			ms.moveEnd();
			ms.moveStart();
			
			// Headings are styled only after all sections exist. The move to the start before each
			// call means each search for heading text begins at the top of the document.
			ms.setSelectFont("一、项目基本情况", true, false, false, "16", "宋体");
			ms.moveStart();
			ms.setSelectFont("二、项目简介（可公开宣传）", true, false, false, "16", "宋体");
			ms.moveStart();
			ms.setSelectFont("三、主要创新点", true, false, false, "16", "宋体");
			ms.moveStart();
			ms.setSelectFont("四、项目详细内容", true, false, false, "16", "宋体");
			ms.moveStart();
			ms.setSelectFont("五、本项目曾获科技奖励情况", true, false, false, "16", "宋体");
			ms.moveStart();
			ms.setSelectFont("六、主要完成单位情况", true, false, false, "16", "宋体");
			ms.moveStart();
			ms.setSelectFont("七、主要完成人情况", true, false, false, "16", "宋体");
			ms.moveStart();
			ms.setSelectFont("八、主要证明目录", true, false, false, "16", "宋体");
			ms.moveStart();
			ms.setSelectFont("九、推荐单位意见", true, false, false, "16", "宋体");
			ms.moveStart();
			ms.setSelectFont("十、主要附件目录", true, false, false, "16", "宋体");
			ms.moveStart();
			
			// The template placeholder was only written when detail was present, but it is cleared
			// on every branch that inserts nothing.
			if (detail == null) {
				ms.replaceText("{qs-template}", "");
			} else {
				if (detail.getFilename() != null && !detail.getFilename().equals("")) {
					// Templates live in "common", two levels above the web root. Example: root
					// "/srv/jetty/src/main/webapp" gives "/srv/jetty/src/common/". A root with
					// fewer than two parent folders makes getParentFile return null and ends the
					// export in the catch.
					File files = new File(request.getSession().getServletContext().getRealPath("/"));
					StringBuilder paths = new StringBuilder();
					String commonDir = files.getParentFile().getParentFile().getPath() + File.separator + "common" + File.separator;
					paths.append(commonDir).append(detail.getFilename());
					
					File file = new File(paths.toString());
					
					// The template is used only if it exists and its canonical path stays inside
					// the common folder. A filename that climbs out with ".." fails the check, and
					// the placeholder is just cleared.
					if (file.exists() && isWithin(new File(commonDir), file)) {
						// The extension is taken from the last dot of the full path and compared
						// without regard to case.
						if (paths.substring(paths.lastIndexOf(".")).equalsIgnoreCase(".docx")) {
							String docPath = paths.substring(0, paths.lastIndexOf("."));
							// A .docx template is converted once by a second Word instance into a
							// .doc beside it, and later exports reuse that .doc as long as it
							// exists.
							if (!new File(docPath + ".doc").exists()) {
								// 将文档的docx转换成doc
								MSWordManager ms1 = new MSWordManager(false);
								ms1.openDocument(paths.toString());// 打开源文档
								ms1.saveAsDoc(docPath);
								ms1.close();
							}
							// The .doc copy, not the .docx source, replaces the placeholder.
							ms.insertFromAnotherDoc(docPath+".doc", "{qs-template}");
						}else{
							ms.insertFromAnotherDoc(paths.toString(), "{qs-template}");
						}
						
					}else{
						ms.replaceText("{qs-template}", "");
					}
				
				}else{
					ms.replaceText("{qs-template}", "");
				}
			}
			ms.callWordMacro();
			/*
			 * 保存
			 */
			StringBuilder sb = new StringBuilder();
			// The real path is cut at its last separator; for "/srv/src/main/webapp" that drops the
			// web root folder. The request URI minus "getword.htm" is appended. Example: URI
			// "/webapp/fhq/getword.htm" and id 42 give "/srv/src/main/webapp/fhq/application-42.doc".
			String saveBase = request.getSession().getServletContext().getRealPath("/").
					substring(0, request.getSession().getServletContext().getRealPath("/").lastIndexOf(File.separator));
			sb.append(saveBase).
				append(request.getRequestURI().replace("getword.htm", ""));
			
			String savePath = sb.append("application-").
					append(id).append(".doc").toString();
			// The request URI is used as given, so ".." segments in it could lead outside
			// saveBase. Canonicalising both paths catches that, and the IOException becomes a
			// TvsException in the catch.
			if (!isWithin(new File(saveBase), new File(savePath))) {
				throw new IOException("Save path is outside of the application directory: " + savePath);
			}
			ms.protectedWord("123456");
			// Saving comes last, after every placeholder is resolved, so the file never keeps
			// marker text.
			ms.save(savePath);
			
		} catch (Exception e) {
			// Any failure above, such as a null list from a failed getter, a missing path or COM
			// errors, leaves the form unsaved and goes to the caller, so that no redirect is sent.
			throw new TvsException(e);
		} finally {
			// Runs on success and on failure, so the Word document and the COM session are
			// released even when a step throws.
			ms.close();
			ms.releaseCom();
		}
	}
    
	public static void main(String[] args) {
	}

	/**
	 * Both paths are canonicalised, which resolves ".." and symbolic links, before comparing, so
	 * textual tricks in the path cannot pass the prefix test.
	 */
	private static boolean isWithin(File base, File file) throws IOException {
		String basePath = base.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		// The trailing separator stops sibling folders from matching. Example: base "/srv/common"
		// accepts "/srv/common/a.doc" but rejects "/srv/common2/a.doc".
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return filePath.equals(basePath) || filePath.startsWith(prefix);
	}

}
