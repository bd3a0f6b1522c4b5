package de.evvono.readerWriter;

import de.evvono.BungeePoll;
import de.evvono.BungeePollList;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The type H2 reader/writer
 */
public class H2ReaderWriter {

    /**
     * Single eager instance; the private constructor below keeps others from creating more.
     */
    private static final H2ReaderWriter dbcontroller = new H2ReaderWriter();

    private H2ReaderWriter() {
    }

    /**
     * Used to create the H2 instance.
     * @return the instance
     */
    public static H2ReaderWriter getInstance() {
        return dbcontroller;
    }

    private static Connection connection;
    /**
     * Evaluated at class load, so the plugin instance and its data folder must exist before this
     * class is first used.
     */
    private static final String DB_PATH = BungeePoll.getInstance().getDataFolder().getAbsolutePath()+"/bungeepoll.h2";
    private static final String url = "jdbc:h2:" + DB_PATH;

    /**
     * called from write, insert and read to create the connection or close it, if the shutdown hook is called
     */
    private void initDBConnection() {
        // Returns early once a connection exists, but read, insert and the others reassign and
        // close the shared connection themselves.
        try {
            Class.forName("org.h2.Driver");
            if (connection != null)
                return;
            System.out.println("Creating Connection to Database...");
            connection = DriverManager.getConnection(url);
            if (!connection.isClosed()) {
                System.out.println("...Connection established");
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only on the first call or when the driver is missing; each such call registers
        // another shutdown hook.
        Runtime.getRuntime().addShutdownHook(new Thread() {
            @Override
            public void run() {
                try {
                    // Closes only a still-open connection at JVM exit; the methods below usually
                    // closed it already.
                    if (connection != null && !connection.isClosed()) {
                        connection.close();
                        if (connection.isClosed())
                            System.out.println("Connection to Database closed");
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Read from H2
     * @return the polls as list
     */
    public List<BungeePollList> read() {
        List<BungeePollList> read = new ArrayList<>();
        try {
            Class.forName("org.h2.Driver");
            connection = DriverManager.getConnection(url);
            Statement stmt = connection.createStatement();
            // Creating the table here lets a first read on an empty database return an empty list
            // instead of failing.
            stmt.executeUpdate("CREATE TABLE IF NOT EXISTS bungeePoll (question varchar(255), yes int(11) NOT NULL, no int(11) NOT NULL, nopreference int(11) NOT NULL, participants longtext NOT NULL, noyesnoanswer longtext NULL, noyesnouseranswer longtext NUll);");
            getResultSet(read, stmt, connection);

            connection.close();
        } catch (SQLException e) {
            System.err.println("Couldn't handle DB-Query");
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return read;
    }

    /**
     * Shared for read
     * @param read the current read
     * @param stmt the statement
     * @param connection the connection
     * @throws SQLException sql errors
     */
    static void getResultSet(List<BungeePollList> read, Statement stmt, Connection connection) throws SQLException {
        // Closes the connection passed in once all rows are read, so callers must not use it
        // afterwards.
        ResultSet rs = stmt.executeQuery("SELECT * FROM bungeePoll;");
        while (rs.next()) {
            BungeePollList add = new BungeePollList();
            add.listQuestion = rs.getString("question");
            add.listYes = rs.getInt("yes");
            add.listNo = rs.getInt("no");
            // Column names are matched case-insensitively, so "noPreference" finds the
            // "nopreference" column.
            add.listNoPreference = rs.getInt("noPreference");
            add.participants = BungeePoll.convertStringToHashMap(rs.getString("participants"));
            // The two answer columns are parsed only when noyesnoanswer has content; otherwise
            // both fields keep their defaults.
            if (rs.getString("noyesnoanswer") != null && !rs.getString("noyesnoanswer").isEmpty()) {
                // Stored as the list's toString, so "[a, b]" is read back as a and b.
                add.noYesNoAnserwers = Arrays.asList(rs.getString("noyesnoanswer").replaceAll("^\\[|\\]$", "").split(", "));
                String[] userAnswerStrings = rs.getString("noyesnouseranswer").split(",");
                int[] userAnswers = new int[userAnswerStrings.length];
                if (userAnswerStrings != null || userAnswerStrings.length != 1 || userAnswerStrings[0] != null) {
                    for (int i = 0; i < userAnswerStrings.length; i++) {
                        // Each part is stripped of brackets and spaces, so "[3, 0, 5]" split on
                        // commas gives 3, 0 and 5.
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

    /**
     * Used to create a new db if needed and insert the polls
     * @param insert the current poll
     */
    public void insert(BungeePollList insert) {
        try {
            Class.forName("org.h2.Driver");
            connection = DriverManager.getConnection(url);
            Statement stmt = connection.createStatement();
            stmt.executeUpdate("CREATE TABLE IF NOT EXISTS bungeePoll (question varchar(255), yes int(11) NOT NULL, no int(11) NOT NULL, nopreference int(11) NOT NULL, participants longtext NOT NULL, noyesnoanswer longtext NULL, noyesnouseranswer longtext NUll);");
            // Positional insert: the seven values must keep the column order of the CREATE TABLE
            // above.
            String sql = "INSERT INTO bungeePoll values (?, ?, ?, ?, ?, ? ,?);";
            PreparedStatement ps = connection.prepareStatement(sql);
            insertData(insert, ps);
            // Autocommit is off only while the batch runs; switching it back on commits the
            // pending batch.
            connection.setAutoCommit(false);
            ps.executeBatch();
            connection.setAutoCommit(true);
            connection.close();
        } catch (Throwable e) {
            System.out.println(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * shared for insert.
     *
     * @param insert the current poll
     * @param ps     the preparedStatement
     * @throws SQLException sql errors
     */
    static void insertData(BungeePollList insert, PreparedStatement ps) throws SQLException {
        ps.setString(1, insert.listQuestion);
        ps.setInt(2, insert.listYes);
        ps.setInt(3, insert.listNo);
        ps.setInt(4, insert.listNoPreference);

        ps.setString(5, BungeePoll.convertHashMapToString(insert.participants));
        if (insert.noYesNoAnserwers != null && !insert.noYesNoAnserwers.isEmpty()) {
            // Stored as the list's toString, e.g. "[a, b]".
            ps.setString(6, insert.noYesNoAnserwers.toString());
            // Arrays.toString gives "[1, 2]", the form the bracket stripping in getResultSet reads
            // back.
            if(insert.noYesNoUserAnswers != null) ps.setString(7, Arrays.toString(insert.noYesNoUserAnswers));
            else ps.setString(7, null);
        } else {
            ps.setString(6, null);
            ps.setString(7, null);
        }
        // Adds one row to the batch; the caller runs the batch.
        ps.addBatch();
    }

    /**
     * Inserts each poll of a {@link List} of {@link BungeePollList}, skipping null entries
     * @param insert The list of old answers
     */
    public void insertList(List<BungeePollList> insert) {
        // Each poll opens its own connection in insert, so a large list means one connection per
        // poll.
        for (BungeePollList write : insert) {
            if (write == null) continue;
            insert(write);
        }
    }

    /**
     * H 2 insert, creates a connection and inserts the current poll to the DB
     * @param insert the current poll
     */
    public static void h2Insert(BungeePollList insert) {
        H2ReaderWriter dbc = H2ReaderWriter.getInstance();
        dbc.initDBConnection();
        dbc.insert(insert);
    }

    /**
     * H 2 insert list, used in Converter to create a connection and insert the old db to the current db
     *
     * @param insert the polls to dif
     */
    public static void h2InsertList(List<BungeePollList> insert) {
        H2ReaderWriter dbc = H2ReaderWriter.getInstance();
        dbc.initDBConnection();
        dbc.insertList(insert);
    }

    /**
     * H 2 read, creates a connection and reads all polls
     *
     * @return the list of all polls
     */
    public static List<BungeePollList> h2Read() {
        H2ReaderWriter dbc = H2ReaderWriter.getInstance();
        dbc.initDBConnection();
        return dbc.read();
    }

    /**
     * Add new column.
     */
    public static void addNewColumn() {
        H2ReaderWriter dbc = H2ReaderWriter.getInstance();
        dbc.initDBConnection();
        try {
            Class.forName("org.h2.Driver");
            connection = DriverManager.getConnection(url);
            Statement stmt = connection.createStatement();
            // Adds the two answer columns to an older table; fails with an exception if the
            // columns already exist.
            stmt.executeUpdate("ALTER TABLE bungeePoll ADD noyesnoanswer longtext NULL;");
            stmt.executeUpdate("ALTER TABLE bungeePoll ADD noyesnouseranswer longtext NULL;");

            connection.close();
        } catch (SQLException e) {
            System.err.println("Couldn't handle DB-Query");
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Drop table.
     */
    public void dropTable() {
        try {
            Class.forName("org.h2.Driver");
            connection = DriverManager.getConnection(url);
            Statement stmt = connection.createStatement();
            // Removes the whole table and all stored polls; it is recreated empty on the next read
            // or insert.
            stmt.executeUpdate("DROP TABLE IF EXISTS bungeePoll;");

            connection.close();
        } catch (SQLException e) {
            System.err.println("Couldn't handle DB-Query");
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
