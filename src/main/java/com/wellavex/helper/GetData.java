/*
 * Reads single values from files: one key from a properties file, or the displayed text of one
 * cell in an .xlsx sheet. Each call opens, reads and closes its own file, and IO failures surface
 * as UncheckedIOException.
 */
package com.wellavex.helper;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Properties;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class GetData {

	public static String fromProperties(String path, String key) {
		Properties properties = new Properties();
		try (FileInputStream in = new FileInputStream(path)) {
			properties.load(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		// A key that the file lacks gives null.
		return properties.getProperty(key);
	}

	// An absent row or cell, or a blank one, gives null.
	public static String fromExcel(String path, String sheet, int row, int column) {
		try (FileInputStream in = new FileInputStream(path); Workbook workbook = new XSSFWorkbook(in)) {
			// Row and column are zero-based. An unknown sheet name makes getSheet return null, so
			// this line throws NullPointerException.
			Row line = workbook.getSheet(sheet).getRow(row);
			String text = line == null ? "" : new DataFormatter().formatCellValue(line.getCell(column));
			return text.isEmpty() ? null : text;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
