// Stands in for the distance site that data/config.properties names. Its form has the inputs
// Source, Destination and CalculateFare; given two known cities, the page shows the road distance
// and the travel time, worked out from the cities' coordinates. Run: java stubs/DistanceSite.java [port]
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class DistanceSite {
	static final Map<String, double[]> CITIES = new HashMap<>();
	static {
		CITIES.put("mumbai", new double[] {19.076, 72.878});
		CITIES.put("pune", new double[] {18.520, 73.857});
		CITIES.put("nashik", new double[] {19.998, 73.790});
		CITIES.put("delhi", new double[] {28.704, 77.103});
		CITIES.put("bengaluru", new double[] {12.972, 77.595});
		CITIES.put("chennai", new double[] {13.083, 80.271});
		CITIES.put("kolkata", new double[] {22.573, 88.364});
	}
	static final double ROAD_FACTOR = 1.3;
	static final double SPEED_KMH = 50;

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8085;
		HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
		server.createContext("/", exchange -> {
			Map<String, String> form = new HashMap<>();
			String query = exchange.getRequestURI().getRawQuery();
			for (String pair : query == null ? new String[0] : query.split("&")) {
				String[] field = pair.split("=", 2);
				form.put(field[0], URLDecoder.decode(field.length > 1 ? field[1] : "", "UTF-8"));
			}
			String source = form.getOrDefault("Source", "");
			String destination = form.getOrDefault("Destination", "");
			double[] from = city(source);
			double[] to = city(destination);
			String page = "<html><body><form action=\"/\"><input id=\"Source\" name=\"Source\">"
					+ "<input id=\"Destination\" name=\"Destination\"><input id=\"CalculateFare\" type=\"submit\"></form>";
			if (from != null && to != null) {
				double a = Math.pow(Math.sin(Math.toRadians(to[0] - from[0]) / 2), 2) + Math.cos(Math.toRadians(from[0]))
						* Math.cos(Math.toRadians(to[0])) * Math.pow(Math.sin(Math.toRadians(to[1] - from[1]) / 2), 2);
				long km = Math.round(2 * 6371 * Math.asin(Math.sqrt(a)) * ROAD_FACTOR);
				long minutes = Math.round(km * 60 / SPEED_KMH);
				page += "<span>Distance from " + source + " to " + destination + " is " + km + " km</span>"
						+ "<table><tr><td>" + minutes / 60 + " Hours " + minutes % 60 + " Minutes</td></tr></table>";
			}
			byte[] body = (page + "</body></html>").getBytes("UTF-8");
			exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		System.out.println("Distance site listening on http://localhost:" + port + "/");
	}

	// An input names the city that it ends with, so "Andheri Mumbai" is Mumbai.
	static double[] city(String input) {
		String[] words = input.trim().split("\\s+");
		return CITIES.get(words[words.length - 1].toLowerCase());
	}
}
