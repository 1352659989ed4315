package com.wellavex.helper;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellUtil;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class StoreData {

	// Makes the row and the cell where absent, and saves the workbook back to the same file.
	public static void toExcel(String path, String sheet, int row, int column, String value) {
		try (FileInputStream in = new FileInputStream(path); Workbook workbook = new XSSFWorkbook(in)) {
			CellUtil.getCell(CellUtil.getRow(row, workbook.getSheet(sheet)), column).setCellValue(value);
			try (FileOutputStream out = new FileOutputStream(path)) {
				workbook.write(out);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
