package config;

/**
 * Remote-config fetch settings the home screen sets before fetching.
 */
public class ConfigSettings {
    /** Seconds a fetched config stays fresh before the next fetch goes to the server. */
    public long minimumFetchInterval;
}
