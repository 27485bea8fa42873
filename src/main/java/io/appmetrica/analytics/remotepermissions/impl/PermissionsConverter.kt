/*
 * Converts the permissions model to and from its protobuf form, encoding each permission string as
 * UTF-8 bytes going out and decoding them back coming in.
 */
package io.appmetrica.analytics.remotepermissions.impl

import io.appmetrica.analytics.coreapi.internal.data.ProtobufConverter

class PermissionsConverter : ProtobufConverter<PermissionsModel, PermissionsProto> {

    override fun fromModel(model: PermissionsModel): PermissionsProto {
        return PermissionsProto().apply {
            permissions = model.permissions.map { it.toByteArray(Charsets.UTF_8) }.toTypedArray()
        }
    }

    override fun toModel(proto: PermissionsProto): PermissionsModel {
        // A null permissions array yields an empty set, and duplicate entries collapse into one.
        return PermissionsModel(permissions = proto.permissions?.map { String(it, Charsets.UTF_8) }?.toSet() ?: emptySet())
    }
}
