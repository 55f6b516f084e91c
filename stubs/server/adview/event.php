{"success": "1"}
