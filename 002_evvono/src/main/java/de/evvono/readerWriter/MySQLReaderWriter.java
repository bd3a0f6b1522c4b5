/*
 * Persists survey records in a MySQL table named bungeePoll through plain JDBC. Every operation
 * opens its own connection with the user, password, address and database name kept as static
 * fields of BungeeSurvey. initMySQLDBConnection must run first, because it builds the shared
 * static url that every other method connects with. Reads, single inserts and list inserts each
 * create the seven-column table if it is absent, then hand row mapping to H2ReaderWriter, so both
 * stores share one column order. Callers use the static MySQLInsert, MySQLInsertList and MySQLRead
 * wrappers, which forward to the singleton.
 */
package de.evvono.readerWriter;

import de.evvono.BungeeSurvey;
import de.evvono.BungeeSurveyList;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class MySQLReaderWriter {
    /**
     * Empty until initMySQLDBConnection assigns it; every connection in this class is opened
     * against this value, so no read, insert or table change can reach a database before that
     * call.
     */
    private static String url = "";
    /**
     * Eagerly created singleton with no instance fields; the static wrappers fetch it to reach the
     * private instance methods.
     */
    private static final MySQLReaderWriter dbController = new MySQLReaderWriter();

    public static MySQLReaderWriter getInstance() {
        return dbController;
    }

    public static void initMySQLDBConnection() {
        MySQLReaderWriter.url = "jdbc:mysql://"+BungeeSurvey.MySQLAddress+"/"+BungeeSurvey.MySQlDB;

        try {
            System.out.println("[Bungee-Survey] Test MySQL connection: creating connection to database...");
            Connection conn = DriverManager.getConnection(MySQLReaderWriter.url, BungeeSurvey.MySQLUser, BungeeSurvey.MySQlPassword);

            // A connection just returned by getConnection is open, so the success message prints
            // whenever the call above returns.
            if(!conn.isClosed()) {
                System.out.println("[Bungee-Survey] ...Connection established");
            }

            conn.close();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the stored surveys, or whatever was collected before a failure, because the
     * SQLException is logged and the list is still returned; it is empty when the connection
     * cannot be opened.
     */
    private List<BungeeSurveyList> read() {
        List<BungeeSurveyList> read = new ArrayList<>();

        try (Connection conn = DriverManager.getConnection(url, BungeeSurvey.MySQLUser, BungeeSurvey.MySQlPassword)) {
            Statement stmt = conn.createStatement(
                    ResultSet.TYPE_SCROLL_SENSITIVE,
                    ResultSet.CONCUR_UPDATABLE);

            // Creating the table if absent lets a read against a fresh database return no rows
            // instead of failing on a missing table; this DDL is repeated in insert and insertList
            // and must stay identical in all three.
            stmt.executeUpdate(
                    "CREATE TABLE IF NOT EXISTS bungeePoll (" +
                            "question varchar(255), " +
                            "yes int(11) NOT NULL, " +
                            "no int(11) NOT NULL, " +
                            "nopreference int(11) NOT NULL, " +
                            "participants longtext  NOT NULL" +
                            ", noyesnoanswer longtext NULL" +
                            ", noyesnouseranswer longtext NUll" +
                            ");");

            // Row mapping is delegated to H2ReaderWriter.getResultSet, which receives the list to
            // fill along with stmt and conn.
            H2ReaderWriter.getResultSet(read, stmt, conn);

            conn.close();
        } catch (SQLException e) {
            System.err.println("[Bungee-Survey] Couldn't handle DB-Query");
            e.printStackTrace();
        }

        return read;
    }

    private void insert(BungeeSurveyList insert) {
        try (Connection conn = DriverManager.getConnection(url, BungeeSurvey.MySQLUser, BungeeSurvey.MySQlPassword)) {
            Statement stmt = conn.createStatement(
                    ResultSet.TYPE_SCROLL_SENSITIVE,
                    ResultSet.CONCUR_UPDATABLE);

            stmt.executeUpdate(
                    "CREATE TABLE IF NOT EXISTS bungeePoll (" +
                            "question varchar(255), " +
                            "yes int(11) NOT NULL, " +
                            "no int(11) NOT NULL, " +
                            "nopreference int(11) NOT NULL, " +
                            "participants longtext  NOT NULL" +
                            ", noyesnoanswer longtext NULL" +
                            ", noyesnouseranswer longtext NUll" +
                            ");");

            // Seven placeholders match the seven columns of the CREATE TABLE above in declaration
            // order, since no column list is named.
            String sql = "INSERT INTO bungeePoll values (?, ?, ?, ?, ?, ?, ?);";
            PreparedStatement ps = conn.prepareStatement(sql);

            H2ReaderWriter.insertData(insert, ps);

            // Turning auto-commit off groups the batch into one transaction; switching it back on
            // commits that transaction under JDBC rules, so the rows are committed at
            // setAutoCommit(true).
            conn.setAutoCommit(false);
            ps.executeBatch();
            conn.setAutoCommit(true);

            conn.close();
        } catch (SQLException e) {
            System.err.println("[Bungee-Survey] Couldn't handle DB-Query");
            e.printStackTrace();
        }
    }

    private void insertList(List<BungeeSurveyList> insert) {
        try (Connection conn = DriverManager.getConnection(url, BungeeSurvey.MySQLUser, BungeeSurvey.MySQlPassword)) {
            Statement stmt = conn.createStatement(
                    ResultSet.TYPE_SCROLL_SENSITIVE,
                    ResultSet.CONCUR_UPDATABLE);

            stmt.executeUpdate(
                    "CREATE TABLE IF NOT EXISTS bungeePoll (" +
                            "question varchar(255), " +
                            "yes int(11) NOT NULL, " +
                            "no int(11) NOT NULL, " +
                            "nopreference int(11) NOT NULL, " +
                            "participants longtext  NOT NULL" +
                            ", noyesnoanswer longtext NULL" +
                            ", noyesnouseranswer longtext NUll" +
                            ");");

            PreparedStatement ps = conn.prepareStatement("INSERT INTO bungeePoll VALUES (?, ?, ?, ?, ?, ?, ?);");

            for(BungeeSurveyList bungeeSurveyList : insert) {
                // Null entries are skipped, so an empty list, or one holding only nulls, leaves
                // the batch empty and inserts nothing.
                if(bungeeSurveyList == null) {
                    continue;
                }

                H2ReaderWriter.insertData(bungeeSurveyList, ps);
            }

            // All rows of the list go out in a single batch and are committed together when
            // auto-commit is restored.
            conn.setAutoCommit(false);
            ps.executeBatch();
            conn.setAutoCommit(true);

            conn.close();
        } catch (SQLException e) {
            System.err.println("[Bungee-Survey] Couldn't handle DB-Query");
            e.printStackTrace();
        }
    }

    /**
     * Static entry points forward to the singleton so callers need no instance.
     */
    public static void MySQLInsert(BungeeSurveyList insert) {
        MySQLReaderWriter dbc = MySQLReaderWriter.getInstance();
        dbc.insert(insert);
    }

    public static void MySQLInsertList(List<BungeeSurveyList> insert) {
        MySQLReaderWriter dbc = MySQLReaderWriter.getInstance();

        dbc.insertList(insert);
    }

    public static List<BungeeSurveyList> MySQLRead() {
        MySQLReaderWriter dbc = MySQLReaderWriter.getInstance();

        return dbc.read();
    }

    /**
     * Upgrades a table created with only the first five columns by adding the two answer columns.
     * If noyesnoanswer already exists, the first ALTER throws, the second is never reached, and
     * the error is only logged.
     */
    public static void addNewColumn() {
        try (Connection conn = DriverManager.getConnection(url, BungeeSurvey.MySQLUser, BungeeSurvey.MySQlPassword)) {
            Statement stmt = conn.createStatement(
                    ResultSet.TYPE_SCROLL_SENSITIVE,
                    ResultSet.CONCUR_UPDATABLE);

            stmt.executeUpdate("ALTER TABLE bungeePoll " +
                            "ADD noyesnoanswer longtext NULL;");

            stmt.executeUpdate("ALTER TABLE bungeePoll " +
                    "ADD noyesnouseranswer longtext NULL;");

            conn.close();
        } catch (SQLException e) {
            System.err.println("[Bungee-Survey] Couldn't handle DB-Query");
            e.printStackTrace();
        }
    }

    /**
     * Removes the table and every stored survey; the next read or insert recreates it empty
     * through CREATE TABLE IF NOT EXISTS.
     */
    public void dropTable() {
        try (Connection conn = DriverManager.getConnection(url, BungeeSurvey.MySQLUser, BungeeSurvey.MySQlPassword)) {
            Statement stmt = conn.createStatement(
                    ResultSet.TYPE_SCROLL_SENSITIVE,
                    ResultSet.CONCUR_UPDATABLE);

            stmt.executeUpdate("DROP TABLE IF EXISTS bungeePoll;");

            conn.close();
        } catch (SQLException e) {
            System.err.println("[Bungee-Survey] Couldn't handle DB-Query");
            e.printStackTrace();
        }
    }
}
