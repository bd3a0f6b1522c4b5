/*
 * Saves and loads polls in a MySQL table named bungeePoll, using the address, database, user and
 * password held in BungeePoll's static fields. Each static entry point first calls
 * initMySQLDBConnection, which builds the shared url and checks that login works; the instance
 * methods then open their own connection with that url. The column layout and row mapping come
 * from H2ReaderWriter's getResultSet and insertData, so both databases store polls the same way.
 */
package de.evvono.readerWriter;

import de.evvono.BungeePoll;
import de.evvono.BungeePollList;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class MySQLReaderWriter {

    private static final MySQLReaderWriter dbcontroller = new MySQLReaderWriter();

    private MySQLReaderWriter() {
    }

    public static MySQLReaderWriter getInstance() {
        return dbcontroller;
    }

    /**
     * Set only by initMySQLDBConnection and read by every other method, so a method that skips
     * that call uses whatever url the last call built.
     */
    private static String url = "";

    private void initMySQLDBConnection() {
        // Rebuilt on each call, so a changed address or database name takes effect on the next
        // static call.
        url = "jdbc:mysql://"+BungeePoll.MySQLAddress+"/"+BungeePoll.MySQlDB;
        Connection conn;
        try {
            System.out.println("Creating Connection to Database...");
            // This connection only checks that login works; it is closed again right away.
            conn = DriverManager.getConnection(url, BungeePoll.MySQLUser, BungeePoll.MySQlPassword);
            if (conn.isClosed()) {
                return;
            }
            System.out.println("...Connection established");
            conn.close();
        } catch (SQLException e) {
            // A failed login becomes an unchecked exception, so the calling static method stops
            // before any read or insert runs.
            throw new RuntimeException(e);
        }
    }

    public List<BungeePollList> read() {
        List<BungeePollList> read = new ArrayList<>();
        try (Connection conn = DriverManager.getConnection(url, BungeePoll.MySQLUser, BungeePoll.MySQlPassword)) {
            Statement stmt = conn.createStatement();
            // Creating the table when it is missing lets a fresh database read back as an empty
            // list instead of an error.
            stmt.executeUpdate("CREATE TABLE IF NOT EXISTS bungeePoll (question varchar(255), yes int(11) NOT NULL, no int(11) NOT NULL, nopreference int(11) NOT NULL, participants longtext  NOT NULL, noyesnoanswer longtext NULL, noyesnouseranswer longtext NUll);");
            H2ReaderWriter.getResultSet(read, stmt, conn);

            conn.close();
        } catch (SQLException e) {
            System.err.println("Couldn't handle DB-Query");
            e.printStackTrace();
        }
        // After an SQL error this returns the rows gathered before the failure, which may be none.
        return read;
    }

    public void insert(BungeePollList insert) {
        try (Connection conn = DriverManager.getConnection(url, BungeePoll.MySQLUser, BungeePoll.MySQlPassword)) {
            Class.forName("com.mysql.jdbc.Driver");
            Statement stmt = conn.createStatement();
            stmt.executeUpdate("CREATE TABLE IF NOT EXISTS bungeePoll (question varchar(255), yes int(11) NOT NULL, no int(11) NOT NULL, nopreference int(11) NOT NULL, participants longtext  NOT NULL, noyesnoanswer longtext NULL, noyesnouseranswer longtext NUll);");
            String sql = "INSERT INTO bungeePoll values (?, ?, ?, ?, ?, ?, ?);";
            PreparedStatement ps = conn.prepareStatement(sql);
            // insertData binds all seven columns and adds one entry to the batch.
            H2ReaderWriter.insertData(insert, ps);
            // Per JDBC, switching auto-commit back to true commits the open transaction, so the
            // batch is stored at that point.
            conn.setAutoCommit(false);
            ps.executeBatch();
            conn.setAutoCommit(true);

            conn.close();
        } catch (SQLException e) {
            System.err.println("Couldn't handle DB-Query");
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * Unlike the H2 version, all polls share one connection and one batch; null entries are
     * skipped.
     */
    public void insertList(List<BungeePollList> insert) {
        try (Connection conn = DriverManager.getConnection(url, BungeePoll.MySQLUser, BungeePoll.MySQlPassword)) {
            Class.forName("com.mysql.jdbc.Driver");
            Statement stmt = conn.createStatement();
            stmt.executeUpdate("CREATE TABLE IF NOT EXISTS bungeePoll (question varchar(255), yes int(11) NOT NULL, no int(11) NOT NULL, nopreference int(11) NOT NULL, participants longtext  NOT NULL, noyesnoanswer longtext NULL, noyesnouseranswer longtext NUll);");
            PreparedStatement ps = conn.prepareStatement("INSERT INTO bungeePoll VALUES " +
                    "(?, ?, ?, ?, ?, ?, ?);");
            for (BungeePollList bungeePollList : insert) {
                if (bungeePollList == null) continue;
                H2ReaderWriter.insertData(bungeePollList, ps);
            }
            conn.setAutoCommit(false);
            ps.executeBatch();
            conn.setAutoCommit(true);

            conn.close();
        } catch (SQLException e) {
            System.err.println("Couldn't handle DB-Query");
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void MySQLInsert(BungeePollList insert) {
        MySQLReaderWriter dbc = MySQLReaderWriter.getInstance();
        dbc.initMySQLDBConnection();
        dbc.insert(insert);
    }

    public static void MySQLInsertList(List<BungeePollList> insert) {
        MySQLReaderWriter dbc = MySQLReaderWriter.getInstance();
        dbc.initMySQLDBConnection();
        dbc.insertList(insert);
    }

    public static List<BungeePollList> MySQLRead() {
        MySQLReaderWriter dbc = MySQLReaderWriter.getInstance();
        dbc.initMySQLDBConnection();
        return dbc.read();
    }

    /**
     * Adds the two answer columns to an older table. If the first column already exists, its ALTER
     * throws, the error is printed, and the second ALTER is not run.
     */
    public static void addNewColumn() {
        MySQLReaderWriter dbc = MySQLReaderWriter.getInstance();
        dbc.initMySQLDBConnection();
        try (Connection conn = DriverManager.getConnection(url, BungeePoll.MySQLUser, BungeePoll.MySQlPassword)) {
            Statement stmt = conn.createStatement();
            stmt.executeUpdate("ALTER TABLE bungeePoll ADD noyesnoanswer longtext NULL;");
            stmt.executeUpdate("ALTER TABLE bungeePoll ADD noyesnouseranswer longtext NULL;");

            conn.close();
        } catch (SQLException e) {
            System.err.println("Couldn't handle DB-Query");
            e.printStackTrace();
        }
    }

    /**
     * Does not call initMySQLDBConnection, so it relies on the url from an earlier call.
     */
    public void dropTable() {
        try (Connection conn = DriverManager.getConnection(url, BungeePoll.MySQLUser, BungeePoll.MySQlPassword)) {
            Statement stmt = conn.createStatement();
            stmt.executeUpdate("DROP TABLE IF EXISTS bungeePoll;");

            conn.close();
        } catch (SQLException e) {
            System.err.println("Couldn't handle DB-Query");
            e.printStackTrace();
        }
    }
}
