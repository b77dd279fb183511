/*
 * Static helpers for the PdfPassWord table, each taking the database from MyDbManger.getDb and
 * handling DbException by printing it. After such a failure, lookups return null, while writes and
 * deletes simply do nothing. Rows are keyed by pdfId, and lookups and deletes by name act only on
 * the first matching row.
 */
package com.velvoto.titan.db.model;

import com.velvoto.titan.db.manager.MyDbManger;
import com.velvoto.titan.db.pdf.PdfPassWord;

import java.util.List;

import org.xutils.ex.DbException;

/**
 * 
 * Desc:数据库 Model 管理类 Pdf密码类
 *
 */

public class PdfPassWordModel {

	/**
	 * 通过PDF名称  查询PDF
	 * @param name  名称
	 * @return
	 */
	public static PdfPassWord selectPdfForName(String name){
		PdfPassWord pdfPassWord ;
		try {
			pdfPassWord = MyDbManger.getInstance().getDb().selector(PdfPassWord.class)
					.where("name","=", name).findFirst();
		} catch (DbException e) {
			e.printStackTrace();
			pdfPassWord = null;
		}

		return pdfPassWord;
	}


	/**保存密码
	 *
	 * @param pdfPassWord
	 */
	public static void savePdfPwd(PdfPassWord pdfPassWord){

		try {
			//已存在则更新，否则保存
			if(MyDbManger.getInstance().getDb().selector(PdfPassWord.class).where("pdfId","=",pdfPassWord.pdfId).findFirst() != null){
				MyDbManger.getInstance().getDb().update(pdfPassWord);
			} else
				MyDbManger.getInstance().getDb().save(pdfPassWord);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 通过 pdf的Id  删除PDF
	 * @param pdfId  PDFID
	 */
	public static void deletedPdfPwd(int pdfId){

		try {
			MyDbManger.getInstance().getDb().deleteById(PdfPassWord.class,pdfId);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}


	/**
	 * 通过  name 删除pdf
	 * @param name name
	 */
	public static void deletedPdfPwdForName(String name){
		PdfPassWord pwd ;
		try {
			// findFirst picks one row, so if several share the name only that one is deleted.
			pwd = MyDbManger.getInstance().getDb().selector(PdfPassWord.class)
					.where("name","=",name).findFirst();
			if(pwd!=null){
				MyDbManger.getInstance().getDb().delete(pwd);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 根据pdfID获取对象
	 * @param pdfId
	 * @return
	 */
	public static PdfPassWord getPdfPwd(int pdfId){
		PdfPassWord pdfPassWord ;

		try {
			pdfPassWord = MyDbManger.getInstance().getDb().findById(PdfPassWord.class,pdfId);
		} catch (DbException e) {
			e.printStackTrace();
			pdfPassWord = null;
		}

		return pdfPassWord;
	}



	/**
	 * @return   PdfPassWord列表
	 */
	public static List<PdfPassWord> getAllPdfPwd(){
		List<PdfPassWord> list = null;
		try {
			// The true flag sorts descending, largest downloadMills first; on failure the list
			// stays null.
			list = MyDbManger.getInstance().getDb().selector(PdfPassWord.class).orderBy("downloadMills",true).findAll();
		} catch (DbException e) {
			e.printStackTrace();
		}

		return list;
	}

	/**
	 * 清空数据表
	 */
	public static void clearPdfPwd(){
		try {
			MyDbManger.getInstance().getDb().delete(PdfPassWord.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}


}
