/*
 * Stand-in for the restaurant's SQL Server (database Restaurante_MDS), which can't run here: a JDBC
 * driver for jdbc:jtds:sqlserver URLs, on the test class path only. It runs the stored procedures
 * that the app calls on tables kept in memory, seeded from restaurante_mds.txt; saved orders stay
 * until the JVM ends. It ignores the URL's port, but the host must be this machine.
 */
package stubs;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SqlServerStub implements Driver {
    /**
     * The URL must end right after the database name. jTDS accepts ;property=value settings after
     * it, but such a URL is refused here as a network error.
     */
    private static final Pattern URL =
            Pattern.compile("jdbc:jtds:sqlserver://(localhost|127\\.0\\.0\\.1):\\d+/Restaurante_MDS", Pattern.CASE_INSENSITIVE);
    /**
     * Only EXECUTE of a procedure with placeholder parameters is understood here. Any other SQL
     * fails with a syntax error, where SQL Server would run it.
     */
    private static final Pattern CALL = Pattern.compile("EXECUTE Restaurante_MDS\\.dbo\\.(\\w+)[ ?,]*");
    private static final Map<String, List<Map<String, String>>> tables = load();

    static {
        try {
            DriverManager.registerDriver(new SqlServerStub());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private static Map<String, List<Map<String, String>>> load() {
        Map<String, List<Map<String, String>>> loaded = new HashMap<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                SqlServerStub.class.getResourceAsStream("/restaurante_mds.txt"), StandardCharsets.UTF_8))) {
            List<Map<String, String>> rows = null;
            String[] columns = null;
            for (String line; (line = in.readLine()) != null; ) {
                if (line.isEmpty() || line.startsWith("#")) continue;
                if (line.startsWith("[")) {
                    rows = new ArrayList<>();
                    loaded.put(line.substring(1, line.length() - 1), rows);
                    columns = null;
                } else if (columns == null) {
                    columns = line.split("\\|");
                } else {
                    rows.add(row(columns, line.split("\\|", -1)));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("restaurante_mds.txt can't be read", e);
        }
        return loaded;
    }

    private static Map<String, String> row(String[] columns, String[] values) {
        Map<String, String> row = new LinkedHashMap<>();
        for (int i = 0; i < columns.length; i++) row.put(columns[i], values[i]);
        return row;
    }

    // The result sets of one procedure call, in order.
    private static synchronized List<List<Map<String, String>>> run(String procedure, Object[] p) throws SQLException {
        switch (procedure) {
            case "Consulta_Datos_Android":
                return List.of(tables.get("familias"), tables.get("articulos"), tables.get("salsas"), tables.get("comentarios"));
            case "Consulta_Mesa_Mesero":
                return List.of(List.of(row(new String[]{"saldo"}, new String[]{saldo(p[0], p[1])})));
            case "Consulta_Login_Mesero":
                List<Map<String, String>> found = new ArrayList<>();
                for (Map<String, String> w : tables.get("meseros")) {
                    if (w.get("usuario").equals(p[0]) && w.get("password").equals(p[1])) {
                        found.add(row(new String[]{"mesero", "nombre", "sucursal"},
                                new String[]{w.get("mesero"), w.get("nombre"), w.get("sucursal")}));
                    }
                }
                return List.of(found);
            case "Guarda_Comanda_2022":
                return save((int) p[1], (int) p[2], (String) p[4]);
            default:
                throw new SQLException("Could not find stored procedure '" + procedure + "'.");
        }
    }

    // The sum of the orders saved for a table of a branch.
    private static String saldo(Object sucursal, Object mesa) {
        double saldo = 0;
        for (Map<String, String> d : tables.get("detalles")) {
            if (d.get("sucursal").equals(String.valueOf(sucursal)) && d.get("mesa").equals(String.valueOf(mesa))) {
                saldo += Integer.parseInt(d.get("cantidad")) * Double.parseDouble(d.get("precio"));
            }
        }
        return String.valueOf(saldo);
    }

    // detalle: lines "articulo|cantidad|precio|salsas|comentarios", each ended by "Ç".
    private static List<List<Map<String, String>>> save(int mesero, int mesa, String detalle) throws SQLException {
        String sucursal = null;
        for (Map<String, String> w : tables.get("meseros")) {
            if (w.get("mesero").equals(String.valueOf(mesero))) sucursal = w.get("sucursal");
        }
        if (sucursal == null) throw new SQLException("El mesero " + mesero + " no existe.");
        int comanda = 0;
        if (!detalle.isEmpty()) {
            for (Map<String, String> d : tables.get("detalles")) {
                if (d.get("sucursal").equals(sucursal)) comanda = Math.max(comanda, Integer.parseInt(d.get("comanda")));
            }
            comanda++;
            for (String line : detalle.split("Ç")) {
                String[] f = line.split("\\|", -1);
                if (f.length != 5) throw new SQLException("Detalle incorrecto: " + line);
                tables.get("detalles").add(row(new String[]{"sucursal", "comanda", "mesa", "articulo", "cantidad", "precio", "salsas", "comentarios"},
                        new String[]{sucursal, String.valueOf(comanda), String.valueOf(mesa), f[0], f[1], f[2], f[3], f[4]}));
            }
        }
        return List.of(List.of(row(new String[]{"exito", "comanda"}, new String[]{comanda > 0 ? "1" : "0", String.valueOf(comanda)})),
                List.of(row(new String[]{"saldo"}, new String[]{saldo(sucursal, mesa)})));
    }

    private static Object proxy(Class<?> type, InvocationHandler handler) {
        return Proxy.newProxyInstance(SqlServerStub.class.getClassLoader(), new Class<?>[]{type}, handler);
    }

    private static PreparedStatement statement(String sql, Connection connection) throws SQLException {
        Matcher call = CALL.matcher(sql);
        if (!call.matches()) throw new SQLException("Incorrect syntax: " + sql);
        // Holds parameters 1 to 10 only. A higher index throws ArrayIndexOutOfBoundsException,
        // where a real statement accepts every placeholder it has.
        Object[] params = new Object[10];
        List<List<Map<String, String>>>[] results = new List[1];
        int[] at = {0};
        return (PreparedStatement) proxy(PreparedStatement.class, (o, method, a) -> {
            switch (method.getName()) {
                case "setInt":
                case "setString":
                    params[(int) a[0] - 1] = a[1];
                    return null;
                case "execute":
                    results[0] = run(call.group(1), params);
                    at[0] = 0;
                    return !results[0].isEmpty();
                case "getResultSet":
                    return resultSet(results[0].get(at[0]));
                case "getMoreResults":
                    return ++at[0] < results[0].size();
                case "getConnection":
                    return connection;
                case "getUpdateCount":
                    return -1;
                // close does nothing, so the statement keeps working afterwards, unlike JDBC,
                // where a closed statement throws SQLException.
                case "close":
                    return null;
                default:
                    throw new SQLFeatureNotSupportedException(method.getName());
            }
        });
    }

    private static ResultSet resultSet(List<Map<String, String>> rows) {
        int[] at = {-1};
        return (ResultSet) proxy(ResultSet.class, (o, method, a) -> {
            switch (method.getName()) {
                case "next":
                    return ++at[0] < rows.size();
                case "close":
                    return null;
            }
            // Columns are looked up by name only. A getter called with a column index fails on the
            // cast, unlike JDBC, which accepts both.
            if (!rows.get(at[0]).containsKey((String) a[0])) throw new SQLException("Invalid column name '" + a[0] + "'.");
            String value = rows.get(at[0]).get((String) a[0]);
            switch (method.getName()) {
                case "getString":
                    return value;
                case "getInt":
                    return Integer.parseInt(value);
                case "getDouble":
                    return Double.parseDouble(value);
                case "getBoolean":
                    return value.equals("1");
                default:
                    throw new SQLFeatureNotSupportedException(method.getName());
            }
        });
    }

    @Override
    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url)) return null;
        if (!URL.matcher(url).matches()) throw new SQLException("Network error: no server at " + url);
        return (Connection) proxy(Connection.class, (o, method, a) -> {
            switch (method.getName()) {
                case "prepareStatement":
                    return statement((String) a[0], (Connection) o);
                case "close":
                    return null;
                // Any other Connection method, such as createStatement or setAutoCommit, throws
                // SQLFeatureNotSupportedException here, while a real jTDS connection supports
                // them.
                default:
                    throw new SQLFeatureNotSupportedException(method.getName());
            }
        });
    }

    @Override
    public boolean acceptsURL(String url) {
        return url.startsWith("jdbc:jtds:sqlserver:");
    }

    @Override
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    @Override
    public int getMajorVersion() {
        return 1;
    }

    @Override
    public int getMinorVersion() {
        return 0;
    }

    @Override
    public boolean jdbcCompliant() {
        return false;
    }

    @Override
    public Logger getParentLogger() {
        return Logger.getLogger("stubs");
    }
}
