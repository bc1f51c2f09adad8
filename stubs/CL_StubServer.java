// STAND-IN for local runs and tests only: a small local HTTPS server that plays the directory site
// and the vendor download site, building its pages from stubs/businesses.csv.
// Run from the repo root: java stubs/CL_StubServer.java (or bash stubs/start).

import com.sun.net.httpserver.*;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.security.KeyStore;
import java.util.*;
import java.util.concurrent.Executors;
import javax.net.ssl.*;

import static java.nio.charset.StandardCharsets.UTF_8;

public class CL_StubServer {
	static final Path m_pathVendor = Path.of("stubs/vendor");
	//****************************************
	public static void main(String[] _args) throws Exception {
		char[] cPass = "changeit".toCharArray();
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream("stubs/keys/stub.p12")){
			ks.load(in, cPass);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, cPass);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/", CL_StubServer::handle);
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		System.out.println("Stub server on https://127.0.0.1:443/");
	}
	//****************************************
	static void handle(HttpExchange _ex){
		try (_ex){
			String sMethod = _ex.getRequestMethod();
			String sPath = _ex.getRequestURI().getPath();
			boolean bHead = sMethod.equals("HEAD");
			if (!bHead && !sMethod.equals("GET")){
				send(_ex, 404, "text/plain", new byte[0], false);
			}else if (sPath.equals("/UPGRADE/papro.txt") || sPath.equals("/JARS/papro.jar")){
				// Lu a chaque requete : la version peut etre changee a la main.
				Path p = m_pathVendor.resolve(sPath.endsWith(".txt") ? "papro.txt" : "papro.jar");
				if (Files.isRegularFile(p)){
					send(_ex, 200, sPath.endsWith(".txt") ? "text/plain; charset=UTF-8" : "application/java-archive", Files.readAllBytes(p), bHead);
				}else{
					send(_ex, 404, "text/plain", new byte[0], bHead);
				}
			}else{
				String sPage = page(sPath, _ex.getRequestURI().getRawQuery());
				int iCode = sPage == null ? 404 : 200;
				if (sPage == null) sPage = "<html><body><h1>Not found</h1></body></html>\n";
				send(_ex, iCode, "text/html; charset=UTF-8", sPage.getBytes(UTF_8), bHead);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	//****************************************
	static void send(HttpExchange _ex, int _iCode, String _sType, byte[] _body, boolean _bHead) throws Exception {
		_ex.getResponseHeaders().set("Content-Type", _sType);
		if (_bHead){
			// HEAD : pas de corps, mais la vraie longueur.
			_ex.getResponseHeaders().set("Content-Length", Integer.toString(_body.length));
			_ex.sendResponseHeaders(_iCode, -1);
			return;
		}
		_ex.sendResponseHeaders(_iCode, _body.length == 0 ? -1 : _body.length);
		try (OutputStream out = _ex.getResponseBody()){
			out.write(_body);
		}
	}
	//****************************************
	// HTML page for a path, null for 404.
	static String page(String _sPath, String _sQuery) throws Exception {
		if (_sPath.equals("/")){
			return "<html>\n<head><title>Business directory</title></head>\n<body>\n<h1>Business directory</h1>\n"
				+ "<form action=\"/search\" method=\"get\">\n"
				+ "What: <input type=\"text\" name=\"what\">\n"
				+ "Where: <input type=\"text\" name=\"where\">\n"
				+ "<input type=\"submit\" value=\"Search\">\n</form>\n</body>\n</html>\n";
		}
		List<String[]> lines = readCsv();
		if (_sPath.equals("/search")){
			return search(lines, param(_sQuery, "what"), param(_sQuery, "where"), param(_sQuery, "page"));
		}
		if (_sPath.matches("/bpp/[0-9]{1,9}")){
			int iId = Integer.parseInt(_sPath.substring(5));
			if (iId >= 1 && iId <= lines.size() && lines.get(iId-1) != null){
				return details(lines.get(iId-1));
			}
		}
		return null;
	}
	//****************************************
	static String search(List<String[]> _lines, String _sWhat, String _sWhere, String _sPage){
		int iPage = 1;
		try { iPage = Math.max(1, Integer.parseInt(_sPage.trim())); } catch (NumberFormatException e) { }
		String sWhat = _sWhat.trim(), sWhere = _sWhere.trim();
		StringBuilder sb = new StringBuilder("<html>\n<head><title>Search results</title></head>\n<body>\n");
		sb.append("<p><a href=\"/\">New search</a> - ").append(esc(_sWhat)).append(" - ").append(esc(_sWhere))
			.append(" - page ").append(iPage).append("</p>\n");
		int iFound = 0, iShown = 0;
		for (int i = 0; i < _lines.size(); i++){
			String[] f = _lines.get(i);
			if (f == null) continue;
			// f : name street city state zip phone website fax email category
			if (!(has(f[9], sWhat) || has(f[0], sWhat)) || !(has(f[2], sWhere) || has(f[3], sWhere))) continue;
			iFound++;
			if (iFound <= (iPage-1)*10 || iFound > iPage*10) continue;
			iShown++;
			sb.append("<div class=\"info\">\n<h2><a class=\"business-name\" href=\"/bpp/").append(i+1).append("\">")
				.append(esc(f[0])).append("</a></h2>\n");
			String sAddress = address(f);
			if (!sAddress.isEmpty()) sb.append("<div class=\"street-address\">").append(esc(sAddress)).append("</div>\n");
			if (!f[5].isEmpty()) sb.append("<a class=\"phone\" href=\"tel:").append(esc(f[5])).append("\">").append(esc(f[5])).append("</a>\n");
			if (!f[6].isEmpty()) sb.append("<a class=\"weblink-button\" href=\"").append(esc(f[6])).append("\">Website</a>\n");
			sb.append("</div>\n");
		}
		if (iShown == 0) sb.append("<p>No results</p>\n");
		return sb.append("</body>\n</html>\n").toString();
	}
	//****************************************
	static String details(String[] _f){
		StringBuilder sb = new StringBuilder("<html>\n<head><title>").append(esc(_f[0])).append("</title></head>\n<body>\n");
		sb.append("<p><a href=\"/\">Home</a></p>\n<h1>").append(esc(_f[0])).append("</h1>\n");
		sb.append("<div class=\"primary-category\">").append(esc(_f[9])).append("</div>\n");
		if (!_f[7].isEmpty()) sb.append("<p>Fax: ").append(esc(_f[7])).append("</p>\n");
		if (!_f[8].isEmpty()) sb.append("<p><a href=\"mailto:").append(esc(_f[8])).append("\">").append(esc(_f[8])).append("</a></p>\n");
		String sAddress = address(_f);
		if (!sAddress.isEmpty()) sb.append("<p>").append(esc(sAddress)).append("</p>\n");
		if (!_f[5].isEmpty()) sb.append("<p>Phone: ").append(esc(_f[5])).append("</p>\n");
		return sb.append("</body>\n</html>\n").toString();
	}
	//****************************************
	// "STREET, CITY, STATE ZIP", empty parts left out.
	static String address(String[] _f){
		String sStateZip = join(" ", _f[3], _f[4]);
		return join(", ", _f[1], _f[2], sStateZip);
	}
	static boolean has(String _s, String _sPart){
		return _s.toLowerCase().contains(_sPart.toLowerCase());
	}
	static String join(String _sSep, String... _parts){
		List<String> l = new ArrayList<>();
		for (String s : _parts) if (!s.isEmpty()) l.add(s);
		return String.join(_sSep, l);
	}
	//****************************************
	// One entry per data line (index 0 = line 1 after the header), null for blank lines.
	static List<String[]> readCsv() throws Exception {
		List<String> raw = Files.readAllLines(Path.of("stubs/businesses.csv"), UTF_8);
		List<String[]> lines = new ArrayList<>();
		for (int i = 1; i < raw.size(); i++){
			String sLine = raw.get(i);
			if (sLine.isBlank()){ lines.add(null); continue; }
			String[] parts = sLine.split(";", -1);
			String[] f = new String[10];
			for (int j = 0; j < 10; j++) f[j] = j < parts.length ? parts[j].trim() : "";
			lines.add(f);
		}
		return lines;
	}
	static String param(String _sQuery, String _sName){
		if (_sQuery == null) return "";
		for (String s : _sQuery.split("&")){
			int i = s.indexOf('=');
			String sKey = i < 0 ? s : s.substring(0, i);
			if (URLDecoder.decode(sKey, UTF_8).equals(_sName)){
				return i < 0 ? "" : URLDecoder.decode(s.substring(i+1), UTF_8);
			}
		}
		return "";
	}
	// Apostrophes are left as they are: the extractor only decodes &amp; and &nbsp;.
	static String esc(String _s){
		return _s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
