// Stand-in for Drive's SearchableField: the MIME type field for query filters.
package com.google.android.gms.drive.query;

import com.google.android.gms.drive.metadata.SearchableMetadataField;
import com.google.android.gms.internal.drive.MetadataFields;

public final class SearchableField {
    public static final SearchableMetadataField<String> MIME_TYPE = MetadataFields.MIME_TYPE;
}
