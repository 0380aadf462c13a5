/*
 * Builds a property descriptor for a class member from a getter and optional setter, naming it
 * after the property it overrides.
 */
package app.propertydescriptors

import annotations.Annotations
import descriptors.ClassDescriptor
import descriptors.FunctionDescriptor
import descriptors.MemberKind
import descriptors.PropertyDescriptor

/**
 * The fifth base argument is true exactly when a setter is given; modality, visibility and source
 * come from the getter.
 */
class OverridingPropertyDescriptor(
    ownerDescriptor: ClassDescriptor,
    getterMethod: FunctionDescriptor,
    setterMethod: FunctionDescriptor?,
    overriddenProperty: PropertyDescriptor
) : BasePropertyDescriptor(
    ownerDescriptor,
    Annotations.Companion.getEMPTY(),
    getterMethod.modality,
    getterMethod.visibility,
    null != setterMethod,
    overriddenProperty.name,
    getterMethod.source,
    null,
    MemberKind.DECLARATION,
    false,
    null
)
