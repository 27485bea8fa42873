package zc;

/**
 * One tile of the connect-mode picker: "AUTO" or a protocol name.
 */
public class ConnectMode {
    public String name;
}
