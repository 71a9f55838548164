// Stand-in for Drive's SearchableField: the MIME type field for query filters.
package com.google.android.gms.drive.query;

public final class SearchableField {
    public static final com.google.android.gms.drive.metadata.SearchableMetadataField<String> MIME_TYPE = com.google.android.gms.internal.drive.MetadataFields.MIME_TYPE;
}
