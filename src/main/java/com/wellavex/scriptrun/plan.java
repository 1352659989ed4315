/*
 * Shows an AWT window where the user enters a loop count and a loading time, and on START drives a
 * headless PhantomJS browser through rows of an Excel sheet. For each row, the source and
 * destination are typed into a web form whose URL comes from a properties file, and the distance
 * and time text the page shows is written back into that same row. The constructor builds the
 * window, showTextFieldDemo adds the inputs and the button, and each click queues a run on one
 * background thread that uses the static driver.
 */
package com.wellavex.scriptrun;

import com.wellavex.helper.GetData;
import com.wellavex.helper.StoreData;

import java.awt.Button;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.openqa.selenium.By;
import org.openqa.selenium.Keys;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.phantomjs.PhantomJSDriver;
import org.openqa.selenium.remote.DesiredCapabilities;

public class plan {
	private Frame mainFrame;
	private Label headerLabel;
	private Label statusLabel;
	private Panel controlPanel;
	/**
	 * Testconfig sets this and the run uses it; each call to Testconfig replaces it with a new
	 * browser.
	 */
	public static WebDriver driver ;

	public plan() {
		prepareGUI();
	}

	public static void main(String[] args) {
		plan awtControlDemo = new plan();
		awtControlDemo.showTextFieldDemo();
	}

	// prepare gui
	private void prepareGUI() {
		mainFrame = new Frame("Distance Finder Scrapper Application");
		mainFrame.setForeground(Color.WHITE);

		mainFrame.setSize(600, 400);
		mainFrame.setBackground(new Color(59, 89, 12));
		// GridLayout keeps the row count when it is non-zero, so 3 rows and the three components
		// added below give one column: header, controls and status, top to bottom.
		mainFrame.setLayout(new GridLayout(3, 2));
		mainFrame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent windowEvent) {
				// This ends the whole process, including any run still going on the background
				// thread.
				System.exit(0);
			}
		});

		headerLabel = new Label();
		headerLabel.setAlignment(Label.CENTER);
		
		statusLabel = new Label();
		statusLabel.setAlignment(Label.CENTER);
		
		statusLabel.setSize(350, 100);

		controlPanel = new Panel();
		controlPanel.setLayout(new FlowLayout());
		

		mainFrame.add(headerLabel);
		mainFrame.add(controlPanel);
		mainFrame.add(statusLabel);
		mainFrame.setVisible(true);
		controlPanel.add(new ImageComponent(".\\data\\preloader.gif"));
		mainFrame.setVisible(true);
	}

	public static void Testconfig() {
		DesiredCapabilities DesireCaps = new DesiredCapabilities();
		// The executable path is relative to the working directory, so the program must start from
		// the folder that holds browser_exe and data.
		DesireCaps.setCapability("phantomjs.binary.path", ".\\browser_exe\\phantomjs.exe");
		driver = new PhantomJSDriver(DesireCaps);

	}

	private void showTextFieldDemo() {
		headerLabel.setText("SCRAPPER");
		Font font = new Font(null, Font.BOLD, 25);
		headerLabel.setFont(font);
		Label loopCountLabel = new Label("Loop Count: ", Label.RIGHT);
		Label loadingTimeLabel = new Label("Loading Time : ", Label.LEFT);

		// Both fields are read only when a queued run begins, so edits made during a run apply to
		// the next run.
		final TextField loopCountText = new TextField(16);
		loopCountText.setForeground(Color.BLACK);
		final TextField loadingTimeText = new TextField(16);
		loadingTimeText.setForeground(Color.BLACK);

		final ExecutorService runner = Executors.newSingleThreadExecutor();
		Button startButton = new Button("START");
		startButton.setForeground(Color.DARK_GRAY);

		startButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The run goes on its own thread, so the window stays live and paints its status. Clicks
				// made during a run start their runs one after another, on that one thread.
				runner.execute(new Runnable() {
					@Override
					public void run() {
						String loopCount = loopCountText.getText();
						String loadingTime =loadingTimeText.getText();
						statusLabel.setText("Running. Please wait.....It will take some time for scrapping");
				
						// A fresh browser is opened at the start of each run, before anything can
						// fail, so the finally below always has a driver to quit.
						Testconfig();
						try {
							String url = GetData.fromProperties(".\\data\\config.properties", "url");
							// Rows 1 to loop count are handled, so a loop count of 5 fills rows 1 to 5 (row 0 is
							// the header). Empty or non-numeric input makes parseInt throw NumberFormatException.
							for (int i = 1; i <= Integer.parseInt(loopCount); i++) {
					
								// The form page is loaded again for every row, so each row starts
								// from a freshly loaded form.
								driver.get(url);
								// Columns 0 and 2 hold the two cities, and columns 1 and 3 hold an
								// optional place for each.
								String city1 = GetData.fromExcel(".\\data\\interCity_Distance_Time.xlsx", "Sheet1", i, 0);
								String city2 = GetData.fromExcel(".\\data\\interCity_Distance_Time.xlsx", "Sheet1", i, 2);
					
								String place1 = GetData.fromExcel(".\\data\\interCity_Distance_Time.xlsx", "Sheet1", i, 1);
								String place2 = GetData.fromExcel(".\\data\\interCity_Distance_Time.xlsx", "Sheet1", i, 3);

								WebElement city_textbox = driver.findElement(By.xpath("//input[@id='Source']"));
								WebElement city_textbox1 = driver.findElement(By.xpath("//input[@id='Destination']"));
								WebElement click_button = driver.findElement(By.xpath("//input[@id='CalculateFare']"));
								// When the place is null, only the city is typed. Otherwise place
								// and city are joined by a space, so place "North" and city "Pune"
								// give "North Pune". TAB then moves focus out of the field.
								if (place1== null) {
						
									city_textbox.sendKeys(city1);
									city_textbox.sendKeys(Keys.TAB);
						
								} else {
									city_textbox.sendKeys(place1+" "+city1);
									city_textbox.sendKeys(Keys.TAB);
						
								}
					
								if (place2 == null) {
						
									city_textbox1.sendKeys(city2);
									city_textbox1.sendKeys(Keys.TAB);
								} else {
									city_textbox1.sendKeys(place2+" "+city2);
									city_textbox1.sendKeys(Keys.TAB);
								}
					
								click_button.sendKeys(Keys.ENTER);
					
				
								try {
									// The loading time is in milliseconds, so 3000 waits three
									// seconds before the page is searched. If the wait is too
									// short, findElement can throw, which ends the run through the
									// finally.
									Thread.sleep(Integer.parseInt(loadingTime));
									WebElement distance = driver.findElement(By.xpath("//span[contains(text(),'Distance from')]"));
									WebElement time = driver.findElement(By.xpath("//td[contains(text(),'Minutes' )]"));
									String distanceText = distance.getText();
									String timeText = time.getText();
						            System.out.println(distanceText);
						            System.out.println(timeText);
									// Results go to columns 4 and 5 of the same row the cities
									// came from.
									StoreData.toExcel(".\\data\\interCity_Distance_Time.xlsx", "Sheet1", i, 4, distanceText);
									StoreData.toExcel(".\\data\\interCity_Distance_Time.xlsx", "Sheet1", i, 5, timeText);
									Thread.sleep(1000);
								}
								catch(InterruptedException eq) {
									eq.printStackTrace();
							        driver.quit();
								}
							}
						} finally {
							// The browser is quit even when a row fails, so no PhantomJS is left running.
							driver.quit();
						}
						// This is reached only when every row finished; any exception skips it and
						// leaves the running message showing.
						statusLabel.setText("Scrapping Done. Please close the application and check Excel Sheet");
					}
				});
			}
		});

		controlPanel.add(loopCountLabel);
		controlPanel.add(loopCountText);
		controlPanel.add(loadingTimeLabel);
		controlPanel.add(loadingTimeText);
		controlPanel.add(startButton);
		
		mainFrame.setVisible(true);
	}
}
