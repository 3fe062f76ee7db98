// Stand-in for the map server's Field: one value of a nonspatial data row.
package oracle.mapviewer.share;

public class Field {
    private final Object value;
    private boolean key, labelText;

    public Field(double value) { this.value = value; }

    public Field(String value) { this.value = value; }

    public void setKey(boolean key) { this.key = key; }

    public void setLabelText(boolean labelText) { this.labelText = labelText; }

    public String toString() {
        return value + (key ? " (key)" : "") + (labelText ? " (label text)" : "");
    }
}
