// Stand-in for binary.ArgumentVisitor, an R8-renamed internal of kotlin-reflect / kotlinx-metadata (decompiled into packages binary/constants/descriptors/functions/header/names/lookup/proto/types/versions/annotations) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/hub/HubHandler. Called members only; they do nothing.
package binary;

import constants.ClassLiteral;
import names.ClassIdentifier;
import names.SimpleName;

public interface ArgumentVisitor {
    ArrayArgumentVisitor visitArray(SimpleName name);

    void visit(SimpleName name, Object value);

    void visitEnd();

    void visitClassLiteral(SimpleName name, ClassLiteral value);

    void visitEnum(SimpleName name, ClassIdentifier enumClassId, SimpleName entryName);

    ArgumentVisitor visitAnnotation(SimpleName name, ClassIdentifier classId);
}
