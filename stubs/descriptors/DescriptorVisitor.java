// Stand-in for descriptors.DescriptorVisitor, an R8-renamed internal of kotlin-reflect (decompiled into packages declarations/descriptors/reflection/javapackages/...) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/callback2/Dispatcher. Called members only; they do nothing.
package descriptors;

import declarations.ConstructorDescriptor;
import declarations.ModuleDescriptor;
import declarations.PackageFragmentDescriptor;
import declarations.PackageViewDescriptor;
import declarations.PropertyDescriptor;
import declarations.PropertyGetterDescriptor;
import declarations.PropertySetterDescriptor;
import declarations.TypeAliasDescriptor;
import declarations.TypeParameterDescriptor;
import declarations.ValueParameterDescriptor;
import declarations.VariableDescriptor;
import scripts.ScriptDescriptor;

public interface DescriptorVisitor<R, D> {
    R visitFunction(FunctionDescriptor descriptor, D data);

    R visitPackageFragment(PackageFragmentDescriptor descriptor, D data);

    R visitPackageView(PackageViewDescriptor descriptor, D data);

    R visitVariable(VariableDescriptor descriptor, D data);

    R visitConstructor(ConstructorDescriptor descriptor, D data);

    R visitProperty(PropertyDescriptor descriptor, D data);

    R visitModule(Object data, ModuleDescriptor descriptor);

    R visitTypeParameter(TypeParameterDescriptor descriptor, D data);

    R visitPropertyGetter(PropertyGetterDescriptor descriptor, D data);

    R visitPropertySetter(PropertySetterDescriptor descriptor, D data);

    R visitTypeAlias(TypeAliasDescriptor descriptor, D data);

    R visitScript(ScriptDescriptor descriptor, D data);

    R visitValueParameter(ValueParameterDescriptor descriptor, D data);
}
