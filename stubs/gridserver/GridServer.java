// Stand-in for the game's grid server: a small local HTTP server that answers the app's pages
// (JM/php/*.php, the grid addresses and the background pictures) from the files under data/.
//
// Data folder: stubs/gridserver/data (relative to the current directory), or the system property
// gridserver.data. All text files are UTF-8, one line each.
//   levels.txt       the levels string handed to setEtapes ("!"-separated game lines, "$*$"
//                    closes a level; starts with an empty level 0)
//   coupes.txt       "!"-separated six-letter words for the coupes game
//   motus.txt        "!"-separated words for the motus game
//   help/NAME.html   one help text per game name, plus general
//   grids/KIND_TOME_GRID.txt  one grid per fetched game, records separated by "<br>":
//                    croises, brouilles, anagram: L;row;ROW  H;row;definition  V;col;definition
//                    codes: L;row;ROW  D;definition  $;starting letters
//                    chaines: L;row;WORD  I;definition  D;title
//                    cases: L;row;ROW (A-Z, "_" for a black cell) and one D;row;col;letter
//                    (0-based cell shown at the start)
//                    "_" is a black cell in every grid; brouilles and chaines use tome 1.
//   fonds/fondsNNN.png  background pictures, counted by vues.php
package gridserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class GridServer {

    private static final String[] HELPS = { "croises", "cases", "codes", "coupes", "brouilles",
            "anagram", "amalgame", "torrent", "chaines", "motus", "general" };

    private HttpServer _server;
    private File _data;
    // per ident: { level, jokers }
    private Map<Integer, int[]> _players = new HashMap<>();

    public static GridServer start() {
        GridServer gs = new GridServer();
        gs._data = new File(System.getProperty("gridserver.data", "stubs/gridserver/data"));
        try {
            gs._server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        gs._server.createContext("/", gs::handle);
        gs._server.start();
        return gs;
    }

    public String url() {
        return "http://127.0.0.1:" + _server.getAddress().getPort() + "/";
    }

    public synchronized int level(int ident) {
        return player(ident)[0];
    }

    public synchronized int jokers(int ident) {
        return player(ident)[1];
    }

    public synchronized void setLevel(int ident, int n) {
        player(ident)[0] = n;
    }

    // unknown idents are created on the fly: level 1, 20 jokers
    private int[] player(int ident) {
        int[] p = _players.get(ident);
        if (p == null) {
            p = new int[] { 1, 20 };
            _players.put(ident, p);
        }
        return p;
    }

    private void handle(HttpExchange ex) throws IOException {
        byte[] body;
        String type = "text/plain; charset=utf-8";
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            if (path.startsWith("/JM/fonds/")) {
                body = Files.readAllBytes(new File(_data, "fonds/" + path.substring(10)).toPath());
                type = "image/png";
            } else {
                body = answer(path, q).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }

    private synchronized String answer(String path, Map<String, String> q) throws IOException {
        switch (path) {
            case "/JM/php/init.php": {
                int ident = Integer.parseInt(q.get("ident"));
                if (ident == 0) {
                    ident = 1;
                    while (_players.containsKey(ident)) ident++;
                }
                player(ident);
                StringBuilder sb = new StringBuilder();
                sb.append("ident|").append(ident).append("\n");
                sb.append("etapes|").append(text("levels.txt")).append("\n");
                sb.append("coupes|").append(text("coupes.txt")).append("\n");
                sb.append("motus|").append(text("motus.txt"));
                for (String h : HELPS) sb.append("\nhelp|").append(h).append("|").append(text("help/" + h + ".html"));
                return sb.toString();
            }
            case "/JM/php/current.php": {
                int[] p = player(Integer.parseInt(q.get("ident")));
                return "level|" + p[0] + "\njoker|" + p[1];
            }
            case "/JM/php/avance.php": {
                int[] p = player(Integer.parseInt(q.get("ident")));
                p[0]++;
                return "level|" + p[0];
            }
            case "/JM/php/joker.php": {
                int[] p = player(Integer.parseInt(q.get("ident")));
                p[1] += Integer.parseInt(q.get("nb"));
                return "joker|" + p[1];
            }
            case "/JM/php/billing.php": {
                int[] p = player(Integer.parseInt(q.get("ident")));
                p[1] = Integer.parseInt(q.get("solde"));
                return "joker|" + p[1];
            }
            case "/JM/php/vues.php": {
                int n = 0;
                while (new File(_data, String.format("fonds/fonds%03d.png", n)).exists()) n++;
                return "fonds|" + n;
            }
            case "/J004.php": return grid("croises", q.get("tome"), q.get("grille"));
            case "/K004.php": return grid("cases", q.get("tome"), q.get("grille"));
            case "/N004.php": return grid("codes", q.get("tome"), q.get("grille"));
            case "/L004.php": return grid("anagram", q.get("tome"), q.get("grille"));
            case "/brouilles/php/BR004.php": return grid("brouilles", q.get("tome"), q.get("grille"));
            case "/chaines/php/CH004.php": return grid("chaines", "1", q.get("grille"));
        }
        throw new IOException("unknown page " + path);
    }

    private String grid(String kind, String tome, String grille) throws IOException {
        return text("grids/" + kind + "_" + Integer.parseInt(tome) + "_" + Integer.parseInt(grille) + ".txt");
    }

    // a data file as UTF-8 text, without its trailing newline
    private String text(String name) throws IOException {
        String s = new String(Files.readAllBytes(new File(_data, name).toPath()), StandardCharsets.UTF_8);
        while (s.endsWith("\n") || s.endsWith("\r")) s = s.substring(0, s.length() - 1);
        return s;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(kv.substring(0, i), kv.substring(i + 1));
        }
        return q;
    }
}
