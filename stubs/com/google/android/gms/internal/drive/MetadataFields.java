// Stand-in for Drive's metadata field list: title, MIME type, starred.
package com.google.android.gms.internal.drive;

public final class MetadataFields {
    public static final com.google.android.gms.drive.metadata.SearchableMetadataField<String> TITLE = new com.google.android.gms.drive.metadata.SearchableMetadataField<>("title");
    public static final com.google.android.gms.drive.metadata.SearchableMetadataField<String> MIME_TYPE = new com.google.android.gms.drive.metadata.SearchableMetadataField<>("mimeType");
    public static final com.google.android.gms.drive.metadata.SearchableMetadataField<Boolean> STARRED = new com.google.android.gms.drive.metadata.SearchableMetadataField<>("starred");
}
