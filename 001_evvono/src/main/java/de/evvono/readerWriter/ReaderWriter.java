package de.evvono.readerWriter;

import de.evvono.BungeePollList;

import java.util.List;

/**
 * All informations read from the config file should pass the {@link BungeePollList} class.
 */
public interface ReaderWriter {

    /**
     * This should read all informations from the configfile and store these.
     * After all lists have been stored, the {@link List<BungeePollList>} need to be returned.
     *
     * @return a {@link List <BungeePollList>} with all loaded {@link BungeePollList}
     */
    List<BungeePollList> read();

    /**
     * If you want to add a List to the config file, you need to pass a {@link BungeePollList} to this method.
     *
     * @param bungeePollList a bungeePollList, that you want to add
     */
    void insert(BungeePollList bungeePollList);

    /**
     * If you want to add a List of {@link BungeePollList} to the config file, you need to pass a {@link List <BungeePollList>} to this method.
     *
     * @param bungeePollLists a List<BungeePollList>, that you want to add
     */
    void insertList(List<BungeePollList> bungeePollLists);
}
