// Stand-in for descriptors.FunctionCopyBuilder, an R8-renamed internal of kotlin-reflect / kotlinx-metadata (decompiled into packages binary/constants/descriptors/functions/header/names/lookup/proto/types/versions/annotations) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/hub/HubHandler. Called members only; they do nothing.
package descriptors;

import annotations.AnnotationSet;
import java.util.List;
import names.SimpleName;
import types.Substitution;
import types.TypeRef;

public interface FunctionCopyBuilder {
    FunctionCopyBuilder setHiddenForResolution();

    FunctionCopyBuilder setSubstitution(Substitution substitution);

    FunctionCopyBuilder setKind(int memberKind);

    FunctionInfo build();

    FunctionCopyBuilder setDropOriginal();

    FunctionCopyBuilder setModality(int modality);

    FunctionCopyBuilder setVisibility(MemberVisibility visibility);

    FunctionCopyBuilder setSignatureChange();

    FunctionCopyBuilder setPreserveSource();

    FunctionCopyBuilder setOwner(OwnerDescriptor owner);

    FunctionCopyBuilder setValueParameters(List<?> parameters);

    FunctionCopyBuilder setName(SimpleName name);

    FunctionCopyBuilder setHiddenForClash();

    FunctionCopyBuilder setSynthesized();

    FunctionCopyBuilder setSubstitutionOnly();

    FunctionCopyBuilder setReturnType(TypeRef type);

    FunctionCopyBuilder setAdditionalAnnotations(AnnotationSet additionalAnnotations);
}
