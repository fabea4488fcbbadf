package com.torlevio.forumreader;

public final class RawResources {
    /**
     * The zipped forum directory that DatabaseInstaller unpacks; fixed once when the class loads.
     */
    public static int directory = R.raw.directory;
}
