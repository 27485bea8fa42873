// Stand-in for io.nekohasekai.libbox.Notification (sing-box libbox AAR, not on Maven Central):
// a notification the engine asks the platform to show.
package io.nekohasekai.libbox;

public final class Notification {
    private final String identifier;
    private final String typeName;
    private final int typeID;
    private final String title;
    private final String openURL;

    public Notification(String identifier, String typeName, int typeID, String title, String openURL) {
        this.identifier = identifier;
        this.typeName = typeName;
        this.typeID = typeID;
        this.title = title;
        this.openURL = openURL;
    }

    public String getIdentifier() { return identifier; }
    public String getTypeName() { return typeName; }
    public int getTypeID() { return typeID; }
    public String getTitle() { return title; }
    public String getOpenURL() { return openURL; }
}
