/*
 * Stores finished survey results in an embedded H2 database file, bungeeSurvey.h2, in the plugin
 * data folder, using a single table, bungeePoll. The public static entry points all go through one
 * shared instance. Read and insert each open a fresh connection into the shared static connection
 * field, create the table if needed, and close the connection when done. Participants are
 * serialised through BungeeSurvey's map/string converters. Custom answer lists and user answer
 * arrays are stored in their bracketed toString forms and parsed back on read.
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
import java.util.Arrays;
import java.util.List;

public class H2ReaderWriter {
    private final static H2ReaderWriter dbController = new H2ReaderWriter();
    private static Connection connection;

    private static final String DB_PATH = BungeeSurvey.getInstance().getDataFolder().getAbsolutePath() + "/bungeeSurvey.h2";
    private static final String url = "jdbc:h2:" + DB_PATH;
    /**
     * Columns are positional, so the insert fills question, yes, no, nopreference, participants,
     * noyesnoanswer and noyesnouseranswer in that order; the last two stay null for plain yes/no
     * surveys.
     */
    String createTableSQL = "CREATE TABLE IF NOT EXISTS bungeePoll (" +
            "question varchar(255), yes int NOT NULL, no int NOT NULL, nopreference int NOT NULL, participants longtext NOT NULL, " +
            "noyesnoanswer longtext NULL, noyesnouseranswer longtext NULL" +
            ");";


    public static H2ReaderWriter getInstance() {
        return dbController;
    }

    /**
     * Opens and closes a connection to check that the database is reachable, then registers a
     * shutdown hook that closes whatever connection the static field holds when the JVM exits. A
     * later call returns early without adding another hook, because the field still holds the
     * closed connection. An SQLException becomes a RuntimeException, while a missing driver is
     * only printed.
     */
    public static void initDBConnection() {
        try {
            Class.forName("org.h2.Driver");
            if (connection != null)
                return;
            System.out.println("[Bungee-Survey] Test SQL connection: creating connection to database...");
            connection = DriverManager.getConnection(url);
            if (!connection.isClosed())
                System.out.println("[Bungee-Survey] ...Connection established");
            connection.close();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        Runtime.getRuntime().addShutdownHook(
                new Thread(() -> {
                    try {
                        if (connection != null && !connection.isClosed()) {
                            connection.close();
                            if (connection.isClosed())
                                System.out.println("[Bungee-Survey] Connection to Database closed");
                        }
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
                )
        );
    }

    // Method to read from the database H2
    private List<BungeeSurveyList> read() {
        List<BungeeSurveyList> read = new ArrayList<>();
        try {
            Class.forName("org.h2.Driver");
            connection = DriverManager.getConnection(url);
            // The table is created before the query, so reading a fresh database returns an empty
            // list instead of failing.
            final Statement stmt = connection.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
            stmt.executeUpdate(createTableSQL);
            getResultSet(read, stmt, connection);
            connection.close();
        } catch (SQLException e) {
            System.err.println("[Bungee-Survey] Couldn't handle DB-Query");
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return read;
    }

    /**
     * Maps each row of bungeePoll to a BungeeSurveyList, then closes the result set and the passed
     * connection itself, so callers must not use that connection afterwards.
     */
    static void getResultSet(List<BungeeSurveyList> read, Statement stmt, Connection connection) throws SQLException {
        final ResultSet rs = stmt.executeQuery("SELECT * FROM bungeePoll;");
        while (rs.next()) {
            final BungeeSurveyList add = new BungeeSurveyList();
            add.listQuestion = rs.getString("question");
            add.listYes = rs.getInt("yes");
            add.listNo = rs.getInt("no");
            // JDBC column labels match case-insensitively, so noPreference reads the nopreference
            // column.
            add.listDontCare = rs.getInt("noPreference");
            add.participants = BungeeSurvey.convertStringToHashMap(rs.getString("participants"));
            if (rs.getString("noyesnoanswer") != null && !rs.getString("noyesnoanswer").isEmpty()) {
                // Answers were stored via List.toString, so "[a, b]" is read back as a and b.
                add.noYesNoAnswers = Arrays.asList(rs.getString("noyesnoanswer").replaceAll("^\\[|\\]$", "").split(", "));
                // User answers are read from an array string such as "[0, 2, 1]": splitting on
                // commas gives "[0", " 2" and " 1]", and removing brackets and spaces leaves 0, 2
                // and 1.
                String[] userAnswerStrings = rs.getString("noyesnouseranswer").split(",");
                int[] userAnswers = new int[userAnswerStrings.length];
                if (userAnswerStrings != null || userAnswerStrings.length != 1 || userAnswerStrings[0] != null) {
                    for (int i = 0; i < userAnswerStrings.length; i++) {
                        userAnswers[i] = Integer.parseInt(userAnswerStrings[i].replaceAll("\\[", "").replaceAll("\\]", "").replaceAll(" ", ""));
                    }
                }
                add.noYesNoUserAnswers = userAnswers;
            }
            read.add(add);
        }
        rs.close();
        connection.close();
    }

    // Method to insert into the database H2
    private void insert(BungeeSurveyList insert) {
        try {
            Class.forName("org.h2.Driver");
            connection = DriverManager.getConnection(url);
            final Statement stmt = connection.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
            stmt.executeUpdate(createTableSQL);
            String sql = "INSERT INTO bungeePoll values (?, ?, ?, ?, ?, ? ,?);";
            PreparedStatement ps = connection.prepareStatement(sql);
            insertData(insert, ps);
            // The single batched row runs with auto-commit off, and switching auto-commit back on
            // commits it, as JDBC defines.
            connection.setAutoCommit(false);
            ps.executeBatch();
            connection.setAutoCommit(true);
            connection.close();
        } catch (Throwable e) {
            System.out.println(e.getMessage());
            e.printStackTrace();
        }
    }

    static void insertData(BungeeSurveyList insert, PreparedStatement ps) throws SQLException {
        ps.setString(1, insert.listQuestion);
        ps.setInt(2, insert.listYes);
        ps.setInt(3, insert.listNo);
        ps.setInt(4, insert.listDontCare);
        ps.setString(5, BungeeSurvey.convertHashMapToString(insert.participants));
        // A survey without custom answers writes null to both answer columns, which the reader
        // treats as a plain yes/no survey.
        if (insert.noYesNoAnswers == null || insert.noYesNoAnswers.isEmpty()) {
            ps.setString(6, null);
            ps.setString(7, null);
        } else {
            // The list's toString, e.g. "[a, b]", is the bracketed form the reader expects.
            ps.setString(6, insert.noYesNoAnswers.toString());
            if (insert.noYesNoUserAnswers != null) {
                ps.setString(7, Arrays.toString(insert.noYesNoUserAnswers));
            } else {
                ps.setString(7, null);
            }
        }
        ps.addBatch();
    }

    // Method to insert a whole List from some source
    private void insertList(List<BungeeSurveyList> insert) {
            // Null entries are skipped, and each record opens its own connection and batch through
            // insert.
            for (BungeeSurveyList write : insert) {
                if (write == null)
                    continue;
                insert(write);
            }
    }

    public static void h2Insert(BungeeSurveyList insert) {
        final H2ReaderWriter dbc = getInstance();
        dbc.insert(insert);
    }

    public static void h2InsertList(List<BungeeSurveyList> insert) {
            final H2ReaderWriter dbc = getInstance();
            dbc.insertList(insert);
    }

    public static List<BungeeSurveyList> h2Read() {
            final H2ReaderWriter dbc = getInstance();
            return dbc.read();
    }

    //Updater for old h2 databases
    public static void addNewColumn() {
        // Adds the two answer columns to a table that lacks them; if a column already exists, H2
        // raises an SQLException, which is printed and ignored.
        try {
            Class.forName("org.h2.Driver");
            connection = DriverManager.getConnection(url);
            final Statement stmt = connection.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
            stmt.executeUpdate("ALTER TABLE bungeePoll ADD noyesnoanswer longtext NULL;");
            stmt.executeUpdate("ALTER TABLE bungeePoll ADD noyesnouseranswer longtext NULL;");
            connection.close();
        } catch (SQLException e) {
            System.err.println("[Bungee-Survey] Couldn't handle DB-Query");
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void dropTable() {
        try {
            Class.forName("org.h2.Driver");
            connection = DriverManager.getConnection(url);
            final Statement stmt = connection.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
            // Removes the whole history table, and the next read or insert recreates it empty.
            stmt.executeUpdate("DROP TABLE IF EXISTS bungeePoll;");
            connection.close();
        } catch (SQLException e) {
            System.err.println("[Bungee-Survey] Couldn't handle DB-Query");
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
